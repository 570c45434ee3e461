package com.standin;

import java.util.UUID;

/**
 * Stand-in for the app store's billing: every purchase, printed, answers unpaid. Only a test's own call of
 * payNextPurchaseForTest makes the next one pay.
 */
public final class Billing {
    public interface Listener {
        void onResult(boolean paid, String orderId);
    }

    private static boolean payNext;

    public static void payNextPurchaseForTest() {
        payNext = true;
    }

    public static void purchase(String productId, Listener listener) {
        boolean paid = payNext;
        payNext = false;
        System.out.println("billing " + productId + (paid ? " paid" : " unpaid"));
        listener.onResult(paid, paid ? UUID.randomUUID().toString() : null);
    }
}
