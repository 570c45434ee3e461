/*
 * Carries no fields; an instance only marks a successful init.
 */
package com.pridavo.sdk;

public final class Stardust_DataInit {
}
