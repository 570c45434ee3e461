/*
 * Holds the details of one purchase for Stardust_SDK.charge. The fields are package-private, read
 * directly by that code and fixed once built.
 */
package com.pridavo.sdk;

public final class Stardust_ChargeOptions {
    final String payId;
    final String extra;
    final String roleId;
    final String roleName;
    final String zoneId;
    final String productId;

    public Stardust_ChargeOptions(String payId, String extra, String roleId, String roleName, String zoneId, String productId) {
        this.payId = payId;
        this.extra = extra;
        this.roleId = roleId;
        this.roleName = roleName;
        this.zoneId = zoneId;
        this.productId = productId;
    }
}
