/* The bridge's jobs as the game calls them, with proxies for listeners, as the game's. */
package com.bytedance.sdk.openadsdk.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class PAGBridgeTest {

    /**
     * calls and callArgs grow together, so index i of both describes the same listener call; the
     * entry in callArgs is null for a method without parameters.
     */
    private final List<String> calls = new ArrayList<>();
    private final List<Object[]> callArgs = new ArrayList<>();
    private final PAGNativeAdWrapper wrapper = new PAGNativeAdWrapper();
    private Activity activity;
    private ViewGroup content;

    @Before
    public void setUp() {
        // Starts the SDK before every test; the stub's loadCreative refuses any load until init
        // has succeeded.
        PAGSDKManager.init(RuntimeEnvironment.getApplication(), new PAGConfig.Builder().appId("8025677").build(), null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The ad is added to this content FrameLayout, so its child count shows whether an ad is
        // on screen.
        content = activity.findViewById(android.R.id.content);
    }

    /** A listener that records each call's name and arguments. */
    private <T> T recording(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.add(method.getName());
            callArgs.add(args);
            return null;
        }));
    }

    private void loadAndShow(String creative) {
        // org.json accepts single quotes, so the creative is wrapped in double quotes and must
        // itself use single quotes, e.g. {'buttonText': 'Install'} gives the config {'adString':
        // "{'buttonText': 'Install'}"}.
        wrapper.loadAd("980088188", "{'adString': \"" + creative + "\"}", recording(PAGAdLoadListener.class));
        // A null id provider means the default layout, whose R ids text() looks up.
        wrapper.showAd(activity, null, recording(AdInteractionListenerWrapper.class));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the calls on a separate thread as the game would, waits for them to return, then idles
     * the main looper so whatever they posted to it runs before the assertions.
     */
    private static void fromGame(Runnable calls) throws InterruptedException {
        Thread game = new Thread(calls);
        game.start();
        game.join();
        idle();
    }

    @Test
    public void initReportsOutcomeAndPrivacyValuesReadBack() {
        // An empty app id must fail and a later valid one succeed, in that order.
        PAGSDKManager.init(activity, new PAGConfig.Builder().appId("").build(), recording(PAGInitListener.class));
        PAGSDKManager.init(activity, new PAGConfig.Builder().appId("8025677").build(), recording(PAGInitListener.class));
        assertEquals(Arrays.asList("fail", "success"), calls);
        assertTrue(PAGSDKManager.isInitSuccess());
        PAGSDKManager.setGDPRConsent(1);
        assertEquals(1, PAGSDKManager.getGDPRConsent());
    }

    @Test
    public void nativeAdShowsDefaultLayoutWithDownloadedIcon() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 3 by 2 PNG, so a width of 3 shows that the drawable came from this download.
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system choose a free port, which is read back for the icon URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/icon.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        loadAndShow("{'title': 'Castle Wars', 'description': 'Build', 'icon': 'http://127.0.0.1:"
                + server.getAddress().getPort() + "/icon.png'}");
        assertTrue(wrapper.isLoaded());
        assertEquals("Castle Wars", text(R.id.pag_title));
        assertEquals("Build", text(R.id.pag_description));
        // The creative has no buttonText, so the button is expected to keep the label "Learn
        // more".
        assertEquals("Learn more", text(R.id.pag_creative_button));
        // The logo container's first child is the ad's logo view, which the stub makes as a
        // TextView reading "AD".
        assertEquals("AD", ((TextView) ((ViewGroup) activity.findViewById(R.id.pag_ad_logo)).getChildAt(0)).getText());
        // Exactly one child means the media view was added once to the media container.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.pag_media)).getChildCount());

        ImageView icon = activity.findViewById(R.id.pag_icon);
        // The icon is set only once the download completes, so this polls up to 250 times at 20
        // ms, about 5 seconds, idling the looper each time, and stops as soon as a drawable
        // appears.
        for (int i = 0; i < 250 && icon.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        server.stop(0);
        assertEquals(3, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());

        activity.findViewById(R.id.pag_title).performClick();
        assertEquals(Arrays.asList("onAdLoaded", "onAdShowed", "onAdClicked"), calls);
    }

    @Test
    public void nativeAdMovesAndIsRemovedByDislike() {
        loadAndShow("{'buttonText': 'Install'}");
        assertEquals("Install", text(R.id.pag_creative_button));
        // This same LayoutParams object is read again after each setPosition, so the checks expect
        // the position to be changed in place rather than by new params.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getChildAt(0).getLayoutParams();
        assertEquals(Gravity.CENTER_HORIZONTAL, params.gravity);

        // x = 50 > 0 gives gravity TOP with margins 50 and 120; the idle lets the move run if it
        // was posted.
        wrapper.setPosition(50, 120);
        idle();
        assertEquals(Arrays.asList(Gravity.TOP, 50, 120), Arrays.asList(params.gravity, params.leftMargin, params.topMargin));
        // x = 0 switches to top-centred placement with top margin 30.
        wrapper.setPosition(0, 30);
        idle();
        assertEquals(Arrays.asList(Gravity.TOP | Gravity.CENTER, 30), Arrays.asList(params.gravity, params.topMargin));

        // The dislike view must remove the ad from the content, mark the wrapper unloaded and
        // report onAdDismissed.
        activity.findViewById(R.id.pag_dislike).performClick();
        assertEquals(0, content.getChildCount());
        assertFalse(wrapper.isLoaded());
        assertEquals(Arrays.asList("onAdLoaded", "onAdShowed", "onAdDismissed"), calls);
    }

    @Test
    public void nativeLoadErrorsPlacementAndRepeatedShow() throws Exception {
        // An empty adString reaches the stub as no fill; the malformed config on the next line
        // leaves the request without an ad string too, so both loads report onError.
        wrapper.loadAd("980088188", "{'adString': ''}", recording(PAGAdLoadListener.class));
        wrapper.loadAd("980088188", "{adString: ", recording(PAGAdLoadListener.class));
        assertEquals(Arrays.asList("onError", "onError"), calls);
        assertFalse(wrapper.isLoaded());

        // This overload sets the position at load; x = 0 gives top-centred placement, and '{}' is
        // an empty but valid creative, so the load succeeds.
        wrapper.loadAd("980088188", 0, 40, "{'adString': '{}'}", recording(PAGAdLoadListener.class));
        wrapper.showAd(activity, null, recording(AdInteractionListenerWrapper.class));
        // A second show on the same ad must not add another view or report another onAdShowed.
        wrapper.showAd(activity, null, recording(AdInteractionListenerWrapper.class));
        ViewGroup container = (ViewGroup) content.getChildAt(0);
        assertEquals(1, container.getChildCount());
        assertEquals(Gravity.TOP | Gravity.CENTER, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        assertEquals(Arrays.asList("onError", "onError", "onAdLoaded", "onAdShowed"), calls);

        // destroy, setPosition and showAd come from a non-main thread with a null listener; after
        // the looper has run what they posted, no ad may be left on screen.
        fromGame(() -> {
            wrapper.destroy(activity);
            wrapper.setPosition(1, 2);
            wrapper.showAd(activity, null, null);
        });
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void rewardedAdShowEarnsTheAdsReward() throws Exception {
        PAGRewardedAdWrapper rewarded = new PAGRewardedAdWrapper();
        rewarded.loadAd("980088192", "{'adString': \"{'rewardName': 'gems', 'rewardAmount': 25}\"}",
                recording(PAGAdLoadListener.class));
        assertTrue(rewarded.isLoaded());

        rewarded.showAd(activity, recording(RewardedAdInteractionListenerWrapper.class));
        assertEquals(Arrays.asList("onAdLoaded", "onAdShowed", "onUserEarnedReward", "onAdDismissed"), calls);
        // Index 2 is the onUserEarnedReward call, and its only argument is the reward item.
        PAGRewardItem reward = (PAGRewardItem) callArgs.get(2)[0];
        assertEquals(Arrays.asList(25, "gems"), Arrays.asList(reward.getRewardAmount(), reward.getRewardName()));
        // A rewarded ad is used up by its show.
        assertFalse(rewarded.isLoaded());

        // Null listeners must be accepted; the load after the show must leave a fresh ad loaded.
        rewarded.loadAd("980088192", "{'adString': '{}'}", null);
        fromGame(() -> {
            rewarded.showAd(activity, null);
            rewarded.loadAd("980088192", "{'adString': '{}'}", null);
        });
        assertTrue(rewarded.isLoaded());
    }
}
