/*
 * Plays the Unity game's part on a Robolectric activity, with proxies for listeners, as the game's
 * C# side hands them in. Run with: mvn -q test -Dtest=UnityGameExample
 */
package com.bytedance.sdk.openadsdk.unity.example;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.unity.AdInteractionListenerWrapper;
import com.bytedance.sdk.openadsdk.unity.PAGAdLoadListener;
import com.bytedance.sdk.openadsdk.unity.PAGInitListener;
import com.bytedance.sdk.openadsdk.unity.PAGNativeAdWrapper;
import com.bytedance.sdk.openadsdk.unity.PAGRewardedAdWrapper;
import com.bytedance.sdk.openadsdk.unity.PAGSDKManager;
import com.bytedance.sdk.openadsdk.unity.R;
import com.bytedance.sdk.openadsdk.unity.RewardedAdInteractionListenerWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.reflect.Proxy;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {

    /**
     * Builds a listener of any of the bridge's interfaces as a proxy: each call prints the prefix,
     * the method name and its arguments, then returns null, which fits the listeners here because
     * every method they declare is void.
     */
    private static <T> T printing(Class<T> type, String prefix) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // The proxy gets null args for a method without parameters, so those calls print an
            // empty detail; a PAGRewardItem prints as amount and name, e.g. "25 gems"; any other
            // call prints its arguments as a list, e.g. an onError prints its code and message in
            // brackets.
            Object detail = args == null ? "" : args[0] instanceof PAGRewardItem
                    ? ((PAGRewardItem) args[0]).getRewardAmount() + " " + ((PAGRewardItem) args[0]).getRewardName()
                    : Arrays.asList(args);
            System.out.println(prefix + method.getName() + " " + detail);
            return null;
        }));
    }

    @Test
    public void play() {
        // setup() takes the activity through create, start and resume, so an ad view added to its
        // content gets attached to a window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The app id is non-empty; the bridge test expects an init with an empty id to end in fail
        // instead of success.
        PAGSDKManager.init(activity, new PAGConfig.Builder().appId("8025677").build(), printing(PAGInitListener.class, "init: "));
        System.out.println("isInitSuccess: " + PAGSDKManager.isInitSuccess());
        PAGSDKManager.setDoNotSell(1);
        System.out.println("doNotSell: " + PAGSDKManager.getDoNotSell());

        PAGNativeAdWrapper nativeAd = new PAGNativeAdWrapper();
        // The adString value is itself JSON in a string, hence the double escaping: parsing the
        // config gives the text {"title": "Castle Wars", "buttonText": "Install"}, which is parsed
        // again as the ad's creative.
        nativeAd.loadAd("980088188", "{\"adString\": \"{\\\"title\\\": \\\"Castle Wars\\\", \\\"buttonText\\\": \\\"Install\\\"}\"}",
                printing(PAGAdLoadListener.class, "native load: "));
        // A null id provider selects the library's default layout, whose ids the findViewById
        // below relies on.
        nativeAd.showAd(activity, null, printing(AdInteractionListenerWrapper.class, "native: "));
        // Robolectric holds tasks posted to the main looper until it is idled, so this runs any
        // queued view work before the title is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        TextView title = activity.findViewById(R.id.pag_title);
        System.out.println("native title on screen: " + title.getText());
        // The title is one of the click views, so this should print "native: onAdClicked".
        title.performClick();
        // With x = 40 > 0 the ad goes to the top with a left margin of 40 and a top margin of 200;
        // an x of 0 or less would centre it horizontally instead.
        nativeAd.setPosition(40, 200);
        nativeAd.destroy(activity);
        System.out.println("native isLoaded after destroy: " + nativeAd.isLoaded());

        PAGRewardedAdWrapper rewardedAd = new PAGRewardedAdWrapper();
        // This creative names a reward, so the stub's show reports onUserEarnedReward with 25 gems
        // rather than onUserEarnedRewardFail.
        rewardedAd.loadAd("980088192", "{\"adString\": \"{\\\"rewardName\\\": \\\"gems\\\", \\\"rewardAmount\\\": 25}\"}",
                printing(PAGAdLoadListener.class, "rewarded load: "));
        // The stub plays the ad through inside this call, printing onAdShowed, onUserEarnedReward
        // and onAdDismissed in that order.
        rewardedAd.showAd(activity, printing(RewardedAdInteractionListenerWrapper.class, "rewarded: "));
        // The bridge test expects false here: a shown rewarded ad is used up.
        System.out.println("rewarded isLoaded after show: " + rewardedAd.isLoaded());

        // Without an adString the request carries no ad string, which the stub's loadCreative
        // treats as no fill, so this prints an onError instead of onAdLoaded.
        new PAGNativeAdWrapper().loadAd("980088188", "{}", printing(PAGAdLoadListener.class, "native load without adString: "));
    }
}
