/*
 * Single-method callback through which the SDK returns each result, its message and its data.
 */
package com.pridavo.sdk;

/**
 * ret 1 is success; msg is one of the stardust_res_text_* strings.
 */
public interface Stardust_SDKCallback<T> {
    void handle(int ret, String msg, T data);
}
