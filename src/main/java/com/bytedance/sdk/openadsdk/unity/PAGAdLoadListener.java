/*
 * The game's listener for an ad load by PAGNativeAdWrapper or PAGRewardedAdWrapper.
 */
package com.bytedance.sdk.openadsdk.unity;

public interface PAGAdLoadListener {

    void onError(int code, String message);

    void onAdLoaded();
}
