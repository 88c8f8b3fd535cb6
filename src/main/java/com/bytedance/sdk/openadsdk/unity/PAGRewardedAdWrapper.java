/*
 * Wraps one Pangle rewarded ad. loadAd stores the loaded ad, and showAd attaches a listener that
 * forwards every event to the caller's wrapper, then shows the ad on the UI thread and clears the
 * stored reference, so each load allows one show. isShowing blocks another show until the ad
 * reports dismissal.
 */
package com.bytedance.sdk.openadsdk.unity;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;
import com.bytedance.sdk.openadsdk.unity.utils.RequestTool;

public class PAGRewardedAdWrapper {

    private volatile PAGRewardedAd rewardedAd;
    private volatile boolean isShowing;

    public void destroy() {
        rewardedAd = null;
    }

    public boolean isLoaded() {
        return this.rewardedAd != null;
    }

    public void loadAd(String adUnit, String configJSON, PAGAdLoadListener listener) {
        PAGRewardedAd.loadAd(adUnit, RequestTool.createRewardedRequest(configJSON), new PAGRewardedAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                if (listener != null)
                    listener.onError(code, message);
            }

            @Override
            public void onAdLoaded(PAGRewardedAd pagRewardedAd) {
                if (pagRewardedAd == null) return;
                // Replaces any earlier ad that has not been shown; a null ad triggers neither
                // callback.
                rewardedAd = pagRewardedAd;
                if (listener != null)
                    listener.onAdLoaded();
            }
        });
    }

    public void showAd(final Activity activity, final RewardedAdInteractionListenerWrapper listener) {
        // Returns silently, with no callback, when nothing is loaded or a shown ad has not yet
        // been dismissed.
        final PAGRewardedAd ad = this.rewardedAd;
        if (activity == null || ad == null || this.isShowing) return;
        this.isShowing = true;
        // Set before show so that events raised by the show reach the caller.
        ad.setAdInteractionListener(new PAGRewardedAdInteractionListener() {
            @Override
            public void onAdShowed() {
                if (listener != null)
                    listener.onAdShowed();
            }

            @Override
            public void onAdClicked() {
                if (listener != null)
                    listener.onAdClicked();
            }

            @Override
            public void onAdDismissed() {
                if (listener != null)
                    listener.onAdDismissed();
                // The guard is cleared only here, after the caller has been told.
                isShowing = false;
            }

            @Override
            public void onUserEarnedReward(PAGRewardItem pagRewardItem) {
                if (listener != null)
                    listener.onUserEarnedReward(pagRewardItem);
            }

            @Override
            public void onUserEarnedRewardFail(int code, String msg) {
                if (listener != null)
                    listener.onUserEarnedRewardFail(code, msg);
            }
        });
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ad.show(activity);
                // Dropping the reference after show makes isLoaded() false, so the caller must
                // load again before the next show; an ad loaded meanwhile stays.
                if (rewardedAd == ad) rewardedAd = null;
            }
        });
    }

}
