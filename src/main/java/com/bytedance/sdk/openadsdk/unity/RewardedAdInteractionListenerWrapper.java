/*
 * The game's listener for the events of a shown rewarded ad, the reward among them.
 */
package com.bytedance.sdk.openadsdk.unity;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;

public interface RewardedAdInteractionListenerWrapper extends AdInteractionListenerWrapper {

    void onUserEarnedReward(PAGRewardItem rewardItem);

    void onUserEarnedRewardFail(int code, String msg);
}
