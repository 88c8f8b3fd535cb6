/*
 * Wraps one Pangle native ad for the Unity bridge. loadAd requests an ad and keeps it in
 * mNativeAd, and showAd builds the ad layout on the UI thread, fills it with the ad's text, logo,
 * media and icon, and attaches the container to the activity. destroy detaches the container and
 * drops the ad. The volatile flags are shared by caller threads, the UI thread and the icon
 * download thread: isShowing blocks a second show until destroy runs, isDestroying stops repeated
 * removals, and isLoadingIcon allows one icon download at a time.
 */
package com.bytedance.sdk.openadsdk.unity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGImageItem;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;
import com.bytedance.sdk.openadsdk.unity.utils.DefaultNativeViewIdProvider;
import com.bytedance.sdk.openadsdk.unity.utils.NativeViewProvider;
import com.bytedance.sdk.openadsdk.unity.utils.PAGAdLayoutController;
import com.bytedance.sdk.openadsdk.unity.utils.RequestTool;
import com.safedk.android.internal.partials.PangleNetworkBridge;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PAGNativeAdWrapper {

    private FrameLayout mNativeViewContainer;
    private PAGNativeAd mNativeAd;
    private volatile boolean isLoadingIcon;
    private volatile boolean isDestroying;
    private volatile boolean isShowing;
    /**
     * Static, so the width measured by the first activity is reused by every wrapper instance.
     */
    private static int screenWidth;
    /**
     * -1 for both coordinates means no position was given, and addView then uses the call without
     * coordinates.
     */
    private int positionX = -1;
    private int positionY = -1;

    /**
     * 添加填充父容器的view
     *
     * @param parent 父容器
     * @param child  填充内容
     */
    private void addMatchParentView(ViewGroup parent, View child) {
        // A missing parent or child is skipped, so an absent logo or media view leaves its
        // container empty.
        if (parent == null || child == null) return;
        ViewGroup.LayoutParams layoutParams =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        parent.addView(child, layoutParams);
    }

    private void addView(Activity activity) {
        if (activity == null) return;
        // Measured once, on the first add, because the value is only read from the display while
        // it is still zero.
        if (screenWidth == 0) {
            screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        }
        // Only the pair (-1, -1) selects the call without coordinates; a pair such as (-1, 100)
        // passes both values on.
        if (positionX == -1 && positionY == -1) {
            PAGAdLayoutController.addAdView(activity, mNativeViewContainer, screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        } else {
            PAGAdLayoutController.addAdView(activity, mNativeViewContainer, screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT, positionX, positionY);
        }
    }

    /**
     * Must run after NativeViewProvider.initView, because every view it fills comes from the
     * provider.
     */
    private void bindData(Activity activity, NativeViewProvider viewProvider, PAGNativeAd ad, AdInteractionListenerWrapper listener) {
        PAGNativeAdData nativeAdData = ad.getNativeAdData();
        // 注册视图事件交互
        ad.registerViewForInteraction(viewProvider.getNativeView(), viewProvider.getClickViewList(), viewProvider.getCreativeViewList(), viewProvider.getDislikeView(),
                new PAGNativeAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        if (listener != null)
                            listener.onAdClicked();
                    }

                    @Override
                    public void onAdShowed() {
                        if (listener != null)
                            listener.onAdShowed();
                    }

                    @Override
                    public void onAdDismissed() {
                        // The container is removed and the ad is dropped before the caller's
                        // onAdDismissed is forwarded.
                        destroy(activity);
                        if (listener != null)
                            listener.onAdDismissed();
                    }

                });

        if (viewProvider.getDislikeView() != null)
            viewProvider.getDislikeView().setVisibility(View.VISIBLE);
        // setText keeps the layout's existing text when the ad field is null or empty.
        setText(viewProvider.getTitleView(), nativeAdData.getTitle());
        setText(viewProvider.getDescriptionView(), nativeAdData.getDescription());
        setText(viewProvider.getCreativeButton(), nativeAdData.getButtonText());
        addMatchParentView(viewProvider.getAdLogoContainer(), nativeAdData.getAdLogoView());
        addMatchParentView(viewProvider.getMediaViewContainer(), nativeAdData.getMediaView());
        PAGImageItem pagImageItem = nativeAdData.getIcon();
        if (pagImageItem != null) {
            this.getImg(viewProvider.getIconView(), pagImageItem.getImageUrl());
        }
    }

    private void setText(TextView textView, String str) {
        if (textView != null && !TextUtils.isEmpty(str)) {
            textView.setText(str);
        }
    }

    public void destroy(Activity activity) {
        // A second call while a removal is still queued returns at once, so only one runnable is
        // posted; the flag is cleared inside that runnable.
        if (this.isDestroying || activity == null) return;
        this.isDestroying = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mNativeViewContainer != null) {
                    PAGAdLayoutController.removeAdView(activity, mNativeViewContainer);
                    mNativeViewContainer = null;
                }
                isDestroying = false;
                // Clearing the ad makes isLoaded() false, so showAd will not display it again, and
                // resetting isShowing lets a newly loaded ad be shown.
                mNativeAd = null;
                isShowing = false;
            }
        });
    }

    protected void getImg(final ImageView view, final String imageUrl) {
        if (view == null || imageUrl == null) return;
        // While a download runs, further calls are dropped rather than queued. The flag is cleared
        // on the UI thread after the bitmap is set, or on the worker thread for any other status
        // or any throwable.
        if (isLoadingIcon) return;
        isLoadingIcon = true;
        // A separate thread is used because Android refuses network access on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(imageUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setReadTimeout(5000);
                    conn.setConnectTimeout(5000);
                    int code = PangleNetworkBridge.httpUrlConnectionGetResponseCode(conn);
                    // Only status 200 is decoded; any other code, such as 404, just clears the
                    // flag and leaves the view unchanged.
                    if (code == HttpURLConnection.HTTP_OK) {
                        //获得服务器响应的数据
                        InputStream inputstream = PangleNetworkBridge.urlConnectionGetInputStream(conn);
                        final Bitmap bitmap = BitmapFactory.decodeStream(inputstream);
                        conn.disconnect();
                        // Posted to the view so the ImageView is only touched on the UI thread.
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                view.setImageBitmap(bitmap);
                                isLoadingIcon = false;
                            }
                        });
                    } else {
                        isLoadingIcon = false;
                    }
                } catch (Throwable e) {
                    isLoadingIcon = false;
                }
            }
        }).start();
    }

    public boolean isLoaded() {
        return this.mNativeAd != null;
    }

    public void loadAd(String adUnit, String configJSON, PAGAdLoadListener loadListener) {
        // -1, -1 marks the position as unset, so the ad later goes to the default place chosen in
        // addView.
        loadAd(adUnit, -1, -1, configJSON, loadListener);
    }

    public void setPosition(int x, int y) {
        this.positionX = x;
        this.positionY = y;
        // Only an attached container is moved now; otherwise addView applies the stored values at
        // the next show.
        if (mNativeViewContainer != null && mNativeViewContainer.getParent() != null) {
            // The runnable reads the fields when it runs, so the latest setPosition call wins.
            mNativeViewContainer.post(new Runnable() {
                @Override
                public void run() {
                    if (mNativeViewContainer == null) return;
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mNativeViewContainer.getLayoutParams();
                    if (positionX != mNativeViewContainer.getX() || positionY != mNativeViewContainer.getY()) {
                        params.gravity = Gravity.TOP;
                        // Example: (50, 120) gives gravity TOP, leftMargin 50 and topMargin 120,
                        // while (0, 120) gives TOP|CENTER with topMargin 120 and leaves any
                        // earlier leftMargin in the params.
                        if (positionX > 0) {
                            params.leftMargin = positionX;
                        } else {
                            params.gravity = Gravity.TOP|Gravity.CENTER;
                        }
                        params.topMargin = positionY;
                        mNativeViewContainer.setLayoutParams(params);
                    }
                }
            });
        }
    }

    public void showAd(final Activity activity, INativeViewIdProvider viewIdProvider, final AdInteractionListenerWrapper listener) {
        // Checked on the calling thread; with no loaded ad or a null activity the call does
        // nothing and no callback fires.
        if ((this.mNativeAd != null && this.mNativeAd.getNativeAdData() != null) && activity != null) {
            final INativeViewIdProvider finalViewIdProvider = viewIdProvider == null ? new DefaultNativeViewIdProvider() : viewIdProvider;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The guard is read and set on the UI thread, so two queued shows cannot both
                    // build the view; only destroy clears it.
                    if (isShowing || mNativeAd == null) return;
                    isShowing = true;
                    if (mNativeViewContainer == null) {
                        mNativeViewContainer = new FrameLayout(activity);
                    }
                    // The container is reused across shows, so old ad views are cleared before
                    // initView builds the new layout in it.
                    mNativeViewContainer.removeAllViews();
                    NativeViewProvider viewProvider = new NativeViewProvider(finalViewIdProvider);
                    viewProvider.initView(activity, mNativeViewContainer);
                    bindData(activity, viewProvider, mNativeAd, listener);
                    addView(activity);
                }
            });
        }
    }

    public void loadAd(String adUnit, int x, int y, String configJSON, PAGAdLoadListener loadListener) {
        this.positionX = x;
        this.positionY = y;
        PAGNativeAd.loadAd(adUnit, RequestTool.createNativeRequest(configJSON), new PAGNativeAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                if (loadListener != null) {
                    loadListener.onError(code, message);
                }
            }

            @Override
            public void onAdLoaded(PAGNativeAd pagNativeAd) {
                // A null ad calls neither listener method, and any earlier loaded ad stays in
                // place.
                if (pagNativeAd == null) return;
                mNativeAd = pagNativeAd;
                if (loadListener != null) {
                    loadListener.onAdLoaded();
                }
            }
        });
    }

}
