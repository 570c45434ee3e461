/*
 * Immutable purchase result handed to the charge callback. The charge flow puts the purchase's
 * extra value in consumeExt and the billing order id in orderSn. It always sets effect to true,
 * productType to inapp and expires to an empty string.
 */
package com.pridavo.sdk;

public final class Stardust_DataCharge {
    private final String consumeExt;
    private final String productId;
    private final String orderSn;
    private final boolean effect;
    private final String productType;
    private final String expires;

    public Stardust_DataCharge(String consumeExt, String productId, String orderSn, boolean effect, String productType, String expires) {
        this.consumeExt = consumeExt;
        this.productId = productId;
        this.orderSn = orderSn;
        this.effect = effect;
        this.productType = productType;
        this.expires = expires;
    }

    public String getConsume_ext() {
        return consumeExt;
    }

    public String getProductId() {
        return productId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public boolean is_effect() {
        return effect;
    }

    public String getProductType() {
        return productType;
    }

    public String getExpires() {
        return expires;
    }
}
