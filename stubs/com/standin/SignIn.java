package com.standin;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the sign-in services (guest, Facebook, Google) and their account backend: an
 * account id for each provider, stable on the device, a fresh session token at each sign-in, and
 * the providers linked to an account, kept in the device's preferences.
 */
public final class SignIn {
    public static final List<String> PROVIDERS = Arrays.asList("guest", "fb", "gg");

    public static final class Account {
        public final String id;
        public final String token;

        Account(String id, String token) {
            this.id = id;
            this.token = token;
        }
    }

    public static Account signIn(Context context, String provider) {
        if (!PROVIDERS.contains(provider)) {
            throw new IllegalArgumentException("unknown provider " + provider);
        }
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return new Account(provider + "_" + (device == null ? "device" : device), UUID.randomUUID().toString());
    }

    public static void link(Context context, String accountId, String provider) {
        List<String> linked = linkedProviders(context, accountId);
        signIn(context, provider);
        linked.add(provider);
        prefs(context).edit().putString(accountId, String.join(",", linked)).apply();
    }

    public static List<String> linkedProviders(Context context, String accountId) {
        String linked = prefs(context).getString(accountId, "");
        return linked.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(linked.split(",")));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("standin_signin_links", Context.MODE_PRIVATE);
    }
}
