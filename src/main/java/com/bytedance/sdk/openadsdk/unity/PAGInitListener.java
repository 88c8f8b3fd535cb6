/*
 * The game's listener for the outcome of PAGSDKManager.init.
 */
package com.bytedance.sdk.openadsdk.unity;

public interface PAGInitListener {

    void success();

    void fail(int code, String msg);
}
