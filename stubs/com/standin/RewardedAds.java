package com.standin;

/**
 * Stand-in for the rewarded-ad network: load makes one ad ready, a show uses it up.
 */
public final class RewardedAds {
    private static boolean loaded;

    public static void load() {
        loaded = true;
    }

    /**
     * true when an ad was ready and has rewarded the player.
     */
    public static boolean show() {
        boolean rewarded = loaded;
        loaded = false;
        return rewarded;
    }
}
