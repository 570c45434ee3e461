/*
 * Immutable login result: the signed-in account's id as uid and its token as sid.
 */
package com.pridavo.sdk;

public final class Stardust_DataLogin {
    private final String uid;
    private final String sid;

    public Stardust_DataLogin(String uid, String sid) {
        this.uid = uid;
        this.sid = sid;
    }

    public String getUid() {
        return uid;
    }

    public String getSid() {
        return sid;
    }
}
