/*
 * The resource ids of a native ad layout, so that the game can pass a layout of its own to
 * PAGNativeAdWrapper.showAd.
 */
package com.bytedance.sdk.openadsdk.unity;

public interface INativeViewIdProvider {

    int getLayoutId();

    int getTitleId();

    int getDescriptionId();

    int getCreativeButtonId();

    int getIconId();

    int getAdLogoContainerId();

    int getMediaViewContainerId();

    int getDislikeViewId();
}
