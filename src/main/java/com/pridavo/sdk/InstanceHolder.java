/*
 * Gives callers one shared DialogRouter: each call returns the same YingxiongmaoTaskHandler
 * singleton.
 */
package com.pridavo.sdk;

import com.pridavo.sdk.business.DialogRouter;
import com.pridavo.sdk.business.yingxiongmaoxiantuan.YingxiongmaoTaskHandler;

public final class InstanceHolder {
    public static final DialogRouter getInstance() {
        return YingxiongmaoTaskHandler.INSTANCE;
    }
}
