/*
 * The game's listener for the events of a shown native ad.
 */
package com.bytedance.sdk.openadsdk.unity;

public interface AdInteractionListenerWrapper {

    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
