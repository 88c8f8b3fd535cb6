/* Stand-in for the ad SDK's rewarded ad; show plays it through at once. */
package com.bytedance.sdk.openadsdk.api.reward;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.PAGRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class PAGRewardedAd {

    public static final int ERROR_NO_REWARD = 30001;
    private final JSONObject creative;
    private PAGRewardedAdInteractionListener listener;

    private PAGRewardedAd(JSONObject creative) {
        this.creative = creative;
    }

    /**
     * Like the native stub, this loads and calls back before returning; the SDK fetches the ad
     * over the network and calls back later.
     */
    public static void loadAd(String adUnit, PAGRewardedRequest request, PAGRewardedAdLoadListener listener) {
        PAGRewardedAd ad;
        try {
            ad = new PAGRewardedAd(request.loadCreative(adUnit));
        } catch (JSONException e) {
            listener.onError(PAGRequest.ERROR_NO_AD, e.getMessage());
            return;
        }
        listener.onAdLoaded(ad);
    }

    public void setAdInteractionListener(PAGRewardedAdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        listener.onAdShowed();
        if (creative.has("rewardName")) {
            listener.onUserEarnedReward(new PAGRewardItem(creative.optInt("rewardAmount"), creative.optString("rewardName")));
        } else {
            listener.onUserEarnedRewardFail(ERROR_NO_REWARD, "the ad names no reward");
        }
        listener.onAdDismissed();
    }
}
