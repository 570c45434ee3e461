package com.standin;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the analytics service: prints each event with its fields.
 */
public final class Analytics {
    public static void logEvent(String name, Map<String, String> fields) {
        System.out.println("analytics " + name + " " + new TreeMap<>(fields));
    }
}
