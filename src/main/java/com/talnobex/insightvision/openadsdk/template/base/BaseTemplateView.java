/*
 * Renders one native ad into an InsightAdView and turns taps, shakes and deep-link outcomes into
 * click reports and listener callbacks. render() runs initViews, which takes the player, image,
 * mute, icon and brand views from subclass factories, lets setupLayout arrange them, then
 * renderContent picks video (with a cover image), image, or a render failure. Render success is
 * reported at most once, from whichever comes first: video covered, video prepared or image
 * loaded. While the view is attached, window-focus and activity-lifecycle listeners pause and
 * resume the video. Detaching or releaseResources removes those listeners, and releaseResources
 * also stops and closes the player.
 */
package com.talnobex.insightvision.openadsdk.template.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import cj.mobile.wm.appsdkdex.R;
import cj.mobile.wm.ActivityLifecycleAdapter;
import cj.mobile.wm.AdReporter;
import cj.mobile.wm.AdTracker;
import cj.mobile.wm.AdUtils;
import cj.mobile.wm.ClickGuard;
import cj.mobile.wm.DeepLinkConfig;
import cj.mobile.wm.DeepLinkManager;
import cj.mobile.wm.InsightVideoPlayer;
import cj.mobile.wm.LogUtils;
import cj.mobile.wm.PlayerPool;
import cj.mobile.wm.RenderReporter;
import cj.mobile.wm.ShakeInfo;
import cj.mobile.wm.ShakeManager;
import cj.mobile.wm.TouchInfo;

import com.talnobex.insightvision.openadsdk.api.AdSlot;
import com.talnobex.insightvision.openadsdk.api.FanTiAdSdk;
import com.talnobex.insightvision.openadsdk.api.INativeAd;
import com.talnobex.insightvision.openadsdk.api.listener.ITemplateInteractionListener;
import com.talnobex.insightvision.openadsdk.common.AdError;
import com.talnobex.insightvision.openadsdk.common.NativeAdImpl;
import com.talnobex.insightvision.openadsdk.entity.insight.AdDspDisplayInfo;
import com.talnobex.insightvision.openadsdk.entity.insight.AdInteractInfo;
import com.talnobex.insightvision.openadsdk.image.IImageCallBack;
import com.talnobex.insightvision.openadsdk.image.util.ImageConfig;
import com.talnobex.insightvision.openadsdk.player.state.PlayerState;
import com.talnobex.insightvision.openadsdk.player.ui.InsightPlayerView;
import com.talnobex.insightvision.openadsdk.proxy.InsightProxy;
import com.talnobex.insightvision.openadsdk.track.click.ClickInfo;
import com.talnobex.insightvision.openadsdk.view.InsightAdView;
import com.talnobex.insightvision.openadsdk.widget.shake.ShakeView;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Subclasses supply the view factories and setupLayout; every other hook here is a no-op or a
 * default they may override.
 */
public abstract class BaseTemplateView {

    // 日志标签
    public static String logTag = "BaseTemplate";

    /**
     * Used to build image requests and to register the shake listener.
     */
    public Context context;
    /**
     * Root view of the ad; its layout listener is set in the constructor and its attach listener
     * in initViews.
     */
    public InsightAdView adView;
    /**
     * Holds the channel logo from the display info, not the video cover; it stays GONE until that
     * logo loads.
     */
    public ImageView coverView;
    public TextView brandTextView;
    /**
     * Several methods cast this to NativeAdImpl without a check, so it is expected to be that
     * type.
     */
    public INativeAd nativeAd;
    public AdSlot adSlot;

    /**
     * Null when the template has no player; hasVideoMaterial then returns false and rendering
     * takes the image path.
     */
    public InsightPlayerView playerView;
    public ImageView muteView;
    /**
     * Shows either the image material or, on the video path, the video cover; it is hidden 50 ms
     * after the video is prepared.
     */
    public ImageView imageView;

    /**
     * Starts at -1 so that second 0 differs from it and is reported on the first progress
     * callback.
     */
    public int lastPlaySecond = -1;

    /**
     * True for a tap, false for a shake; onAdClicked reads it for the click guard and the t_click
     * event.
     */
    public boolean isTouchClick = false;
    /**
     * These flags are reset to false by initVideoView each time a player is set up.
     */
    public boolean videoCovered = false;
    public boolean videoStarted = false;
    public boolean videoPrepared = false;

    // 是否静音
    public boolean muted;

    /**
     * -1 means no focus event seen yet, 0 means focus lost, 1 means focus held.
     */
    public int lastFocusState = -1;
    /**
     * Raw screen coordinates of the last down and up; shake clicks reset it before the click
     * report uses it.
     */
    public final TouchInfo touchRecord = new TouchInfo();

    // 回调监听器
    public ITemplateInteractionListener interactionListener;

    // 渲染成功回调标识
    public boolean renderReported = false;

    /**
     * One-shot switch: handleShake can set it false to keep one click from the listener, and
     * onAdClicked sets it back to true after every click.
     */
    public boolean reportToMedia = true;

    // 渲染开始时间
    public long renderStartTime = 0;

    /**
     * Takes the initial mute state from the ad and registers onLayoutChanged at once, so an
     * override receives layout events from construction on.
     */
    public BaseTemplateView(Context context, InsightAdView adView, AdSlot adSlot, INativeAd nativeAd) {
        logTag = this.getClass().getSimpleName();
        this.context = context;
        this.adView = adView;
        this.nativeAd = nativeAd;
        this.adSlot = adSlot;
        this.muted = AdUtils.isMuted(nativeAd);

        // 设置布局监听器
        adView.setInsightAdViewLayoutListener(this::onLayoutChanged);
    }

    /**
     * Attach adds the lifecycle and focus listeners before the subclass hook; detach removes them,
     * also before its hook, so subclasses see the base state already set.
     */
    public final View.OnAttachStateChangeListener attachStateListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            LogUtils.d(logTag, "onViewAttachedToWindow ... " + this);
            // 注册生命周期监听
            registerActivityCallbacks();
            // 注册焦点监听
            adView.getViewTreeObserver().addOnWindowFocusChangeListener(windowFocusListener);
            // 子类回调
            onViewAttached();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            LogUtils.d(logTag, "onViewDetachedFromWindow ... " + this);
            // 取消焦点监听
            adView.getViewTreeObserver().removeOnWindowFocusChangeListener(windowFocusListener);
            // 取消生命周期监听
            unregisterActivityCallbacks();
            // 子类回调
            onViewDetached();
        }
    };

    /**
     * 监听视图的焦点变化
     */
    public final ViewTreeObserver.OnWindowFocusChangeListener windowFocusListener = hasFocus -> {
        // Example: focus events true, true, false give state 1, 1, 0; the second is dropped as a
        // repeat and the third passes.
        int state = hasFocus ? 1 : 0;
        // 防止重复回调
        if (lastFocusState != -1 && lastFocusState == state) {
            return;
        }
        lastFocusState = state;
        LogUtils.d(logTag, "onWindowFocusChanged:" + hasFocus);
        onWindowFocusChanged(hasFocus);
    };

    /**
     * 窗口焦点变化：获得焦点时播放，失去焦点时暂停
     *
     * @param hasFocus 前台
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        // Only video templates react; gaining focus goes through startVideo, which does nothing
        // while the player is already playing.
        LogUtils.d(logTag, "onWindowFocusChanged:" + hasFocus);
        if (hasVideoMaterial()) {
            if (hasFocus) {
                startVideo();
            } else {
                pauseVideo();
            }
        }
    }

    /**
     * Called through TemplateActivityCallbacks for every activity in the application, not only the
     * one hosting the ad.
     */
    public void onActivityPaused(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    /**
     * One instance per template, so the object later unregistered is the same one registered.
     */
    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new TemplateActivityCallbacks(this);

    /**
     * Holds the template weakly so the application-wide callback list does not keep it alive; once
     * the template is collected, the callbacks do nothing.
     */
    public static class TemplateActivityCallbacks extends ActivityLifecycleAdapter {
        public final WeakReference<BaseTemplateView> templateRef;

        public TemplateActivityCallbacks(BaseTemplateView template) {
            this.templateRef = new WeakReference<>(template);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            super.onActivityResumed(activity);
            BaseTemplateView template = templateRef.get();
            if (template != null) {
                template.onActivityResumed(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            super.onActivityPaused(activity);
            BaseTemplateView template = templateRef.get();
            if (template != null) {
                template.onActivityPaused(activity);
            }
        }
    }

    /**
     * Bound to the main looper; carries the delayed cover hide and image results posted from other
     * threads.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * 是否有图片素材
     */
    public boolean hasImageMaterial() {
        // Needs the image view as well as a non-empty image URL.
        return imageView != null && nativeAd.getImageInfo() != null && !TextUtils.isEmpty(nativeAd.getImageInfo().getImageUrl());
    }

    /**
     * 是否有视频素材
     */
    public boolean hasVideoMaterial() {
        return playerView != null && nativeAd.getVideoInfo() != null && !TextUtils.isEmpty(nativeAd.getVideoInfo().getUrl());
    }

    /**
     * 开始播放
     */
    public void playVideo() {
        // Calls play without first checking the player state, unlike startVideo.
        if (playerView != null) {
            playerView.play();
        }
    }

    /**
     * 暂停播放
     */
    public void pauseVideo() {
        LogUtils.d(logTag, "playPause");
        if (playerView != null) {
            playerView.pause();
        }
    }

    /**
     * 关闭播放器
     */
    public void closeVideo() {
        if (playerView != null) {
            playerView.close();
        }
    }

    /**
     * 未在播放时开始播放
     */
    public void startVideo() {
        LogUtils.d(logTag, "playStart");
        if (playerView == null) {
            return;
        }
        if (!playerView.isPlaying()) {
            playerView.start();
        }
    }

    /**
     * 停止播放
     */
    public void stopVideo() {
        if (playerView != null) {
            playerView.stop();
        }
    }

    /**
     * 释放 player resource
     */
    public void releaseVideo() {
        // Stop comes before close.
        stopVideo();
        closeVideo();
    }

    // ==================== 抽象方法 - 子类必须实现 ====================

    /**
     * 布局改变回调
     */
    public void onLayoutChanged(int left, int top, int right, int bottom) {
    }


    /**
     * 设置多样化布局
     */
    public abstract void setupLayout();

    /**
     * 创建主视频播放器
     */
    public abstract InsightPlayerView createPlayerView();

    /**
     * 创建静音按钮（可选）
     */
    public abstract ImageView createMuteView();

    /**
     * 创建素材图片（可选）
     */
    public abstract ImageView createImageView();

    /**
     * 创建广告图标
     */
    public abstract ImageView createCoverView();

    /**
     * 创建品牌文本
     */
    public abstract TextView createBrandView();

    /**
     * 处理触摸抬起事件
     */
    public void onTouchUp(View view) {
    }

    /**
     * Runs after the base attach work, so focus and lifecycle listeners are already in place.
     */
    public void onViewAttached() {
    }

    /**
     * Runs after the base listeners have been removed.
     */
    public void onViewDetached() {
    }

    // ==================== 生命周期回调方法 ====================

    private void onVideoCovered() {
        // A covered player counts as a rendered ad; later successes are ignored by renderReported.
        LogUtils.d(logTag, "视频封面准备完成");
        videoCovered = true;
        onRenderSuccess();      // 回调广告渲染成功
    }

    /**
     * Also reports render success if the cover has not; the 50 ms delay lets the video surface
     * show before the cover image is hidden.
     */
    public void onVideoPrepared() {
        LogUtils.d(logTag, "视频准备完成");
        videoPrepared = true;
        onRenderSuccess();

        // 上报
        AdReporter.getInstance().reportVideoPrepared((NativeAdImpl) nativeAd);

        // 延迟隐藏图片
        mainHandler.postDelayed(() -> {
            if (imageView != null) {
                imageView.setVisibility(View.INVISIBLE);
            }
        }, 50);
    }

    public void onVideoStarted() {
        LogUtils.d(logTag, "视频起播");
    }

    public void onVideoPaused() {
        LogUtils.d(logTag, "视频暂停");
    }

    public void onVideoStopped() {
        LogUtils.d(logTag, "视频停止");
    }

    public void onVideoCompleted() {
        LogUtils.d(logTag, "视频完播");
        AdReporter.getInstance().reportComplete((NativeAdImpl) nativeAd);
    }

    public void onVideoError() {
        LogUtils.e(logTag, "视频出错");
    }

    /**
     * Integer division gives whole seconds: positions 900, 1100, 1900, 2050 give 0, 1, 1, 2, so
     * seconds 0, 1 and 2 are each reported once.
     */
    public void onVideoProgress(int total) {
        int currentSeconds = total / 1000;
        if (currentSeconds != lastPlaySecond) {
            lastPlaySecond = currentSeconds;
            AdReporter.getInstance().reportProgress(lastPlaySecond, nativeAd);
        }
    }

    /**
     * On the video path a failed cover load only reaches here and does not fail the render,
     * because the video can still succeed.
     */
    public void onImageRenderFail() {
        if (!hasVideoMaterial()) {
            onRenderFail(20002, "图片素材渲染失败");
        }
    }

    /**
     * The listener sees the click only when reportToMedia is set and the click guard passes; the
     * clicked flag and click report happen in either case.
     */
    public void onAdClicked() {
        LogUtils.d(logTag, "onAdClicked ... " + interactionListener);
        if (interactionListener != null && reportToMedia) {
            // 点击拦截检查
            if (!ClickGuard.isClickIntercepted((NativeAdImpl) nativeAd, isTouchClick)) {
                LogUtils.d(logTag, "onAdClicked report to media");
                interactionListener.onAdClicked(adView);
            }
        }
        reportToMedia = true;
        // 标记广告已点击
        ((NativeAdImpl) nativeAd).setClicked(true);
        // 点击上报
        AdReporter.getInstance().reportClick(nativeAd, touchRecord);

        // T_CLICK 上报
        if (isTouchClick) {
            AdReporter.getInstance().reportEvent((NativeAdImpl) nativeAd, "t_click");
        }
    }

    /**
     * The listener is notified before the close is reported.
     */
    public void onAdClosed() {
        LogUtils.d(logTag, "onAdClosed ... " + interactionListener);
        if (interactionListener != null) {
            interactionListener.onAdClosed();
        }

        // 关闭上报
        AdReporter.getInstance().reportClose(nativeAd);
    }

    // ==================== 初始化方法 ====================

    /**
     * 注册事件监听
     */
    public void registerAdTracking() {
        // Runs after every handled touch-up and shake; binds the ad to the deep-link manager and
        // starts click tracking.
        if (nativeAd != null && nativeAd instanceof NativeAdImpl) {
            DeepLinkManager.getInstance().bindAd((NativeAdImpl) nativeAd);
            AdTracker.trackClick((NativeAdImpl) nativeAd);
        }
    }

    /**
     * 移除 touch 事件监听
     *
     * @param v 需要移除 touch 的目标视图
     */
    public void removeTouchListener(View v) {
        // Null views are ignored.
        if (v != null) {
            v.setOnTouchListener(null);
        }
    }

    /**
     * 设置触摸点击监听
     */
    public void setupTouchListener(View v) {
        // The listener returns true for down and move, consuming them, and false on up so the view
        // may still handle the release.
        if (v == null) return;

        v.setOnTouchListener((touchedView, event) -> {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                touchRecord.downX = (int) event.getRawX();
                touchRecord.downY = (int) event.getRawY();
            } else if (action == MotionEvent.ACTION_UP) {

                touchRecord.upX = (int) event.getRawX();
                touchRecord.upY = (int) event.getRawY();

                //  点击类型检查
                if (ClickGuard.isTouchJump((NativeAdImpl) nativeAd, adSlot != null ? adSlot.getSlotId() : "")) {
                    recordClickType(false, (NativeAdImpl) nativeAd);
                } else {
                    // 判断点击
                    int moveX = Math.abs(touchRecord.upX - touchRecord.downX);
                    int moveY = Math.abs(touchRecord.upY - touchRecord.downY);
                    int touchSlop = ViewConfiguration.get(touchedView.getContext()).getScaledTouchSlop();
                    // 偏移量过大，检查失败
                    if (moveX >= touchSlop || moveY >= touchSlop) {
                        return false;
                    }
                    recordClickType(true, (NativeAdImpl) nativeAd);
                }
                // 处理点击并返回 false
                handleTouchUp(v, true);
                return false;
            }
            return true;
        });
    }

    /**
     * 记录点击类型 (用于后续点击事件)
     *
     * @param normal    点击类型
     * @param insightAd NativeAdImpl
     */
    private void recordClickType(boolean normal, NativeAdImpl insightAd) {
        // Silently skips when the ad or its extra map is null, leaving no click type.
        if (insightAd == null) {
            return;
        }
        Map<String, Object> extraInfo = insightAd.getExtraInfo();
        if (extraInfo == null) {
            return;
        }
        extraInfo.put("fanti_click_type", normal ? ClickInfo.ClickType.NORMAL.getValue() :
                ClickInfo.ClickType.TOUCH_JUMP.getValue());
    }

    /**
     * 封装处理触摸抬起逻辑
     *
     * @param view       触发点击的视图
     * @param touchClick 是否为点击事件
     */
    private void handleTouchUp(View view, boolean touchClick) {
        // Read by the click guard and the t_click report in onAdClicked.
        isTouchClick = touchClick;

        // 深度链接检查
        boolean deepLink = AdUtils.hasDeepLink((NativeAdImpl) nativeAd);
        // 重置触点信息
        if (!touchClick) touchRecord.reset();

        // 处理点击事件
        if (deepLink) {
            // 注册 deepLink 监听
            DeepLinkManager.getInstance().setListener(deepLinkListener);
        } else {
            // 记录点击事件
            onAdClicked();
        }

        // Pauses for both paths; with a deep link, onAdClicked is deferred until deepLinkListener
        // hears a jump or a cancel.
        pauseVideo();

        // 回调
        onTouchUp(view);

        // 注册广告监听
        registerAdTracking();
    }

    /**
     * renderReported makes this once-only; e.g. start at 1000 ms and success at 1350 ms reports a
     * render time of 350 ms.
     */
    public void onRenderSuccess() {
        if (!renderReported) {
            renderReported = true;

            if (nativeAd instanceof NativeAdImpl) {
                AdReporter.getInstance().reportRenderSuccess((NativeAdImpl) nativeAd);
            }

            LogUtils.d(logTag, "onAdRenderSuccess ... " + interactionListener);

            long renderDuration = System.currentTimeMillis() - renderStartTime;
            RenderReporter.getInstance().reportRenderTime(renderDuration, adSlot, nativeAd);
            if (interactionListener != null) {
                interactionListener.onAdRenderSuccess();
            }
        }
    }

    /**
     * The code passed in goes into the AdError unchanged.
     */
    public void onRenderFail(int code, String message) {
        LogUtils.e(logTag, "onAdRenderFail: code = " + code + ", msg = " + message);
        AdError adError = new AdError(code, message);
        notifyRenderFail(adError);
    }

    /**
     * It has no once-only flag, so each failure path reaches the listener.
     */
    public void notifyRenderFail(AdError adError) {
        LogUtils.e(logTag, "onAdRenderFail ... " + interactionListener);

        if (nativeAd instanceof NativeAdImpl) {
            AdReporter.getInstance().reportRenderFail((NativeAdImpl) nativeAd);
        }
        if (interactionListener != null) {
            interactionListener.onAdRenderFail(adError);
        }
    }

    /**
     * 注册生命周期监听器
     */
    private void registerActivityCallbacks() {
        // Registration happens only when the SDK context is an Application; otherwise the activity
        // hooks never fire.
        if (FanTiAdSdk.getContext() instanceof Application) {
            ((Application) FanTiAdSdk.getContext()).registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    /**
     * 移除生命周期监听器
     */
    private void unregisterActivityCallbacks() {
        if (FanTiAdSdk.getContext() instanceof Application) {
            ((Application) FanTiAdSdk.getContext()).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    /**
     * 更新静音按钮图标和可见性
     */
    private void updateMuteIcon() {
        // Hidden for image-only ads; the icon follows the current muted flag.
        if (muteView == null) return;

        // 只有存在视频素材的广告显示静音按钮
        muteView.setVisibility(hasVideoMaterial() ? View.VISIBLE : View.GONE);
        muteView.setImageResource(muted ? R.drawable.fanti_ic_mute : R.drawable.fanti_ic_voice);
    }

    /**
     * 初始化静音按钮
     */
    public void initMuteButton() {
        // Optional: a null view leaves mute fixed at the value read in the constructor.
        muteView = createMuteView();
        if (muteView == null) {
            return;
        }
        muteView.setOnClickListener(v -> {
            // Volume is set to 0 or 1 only; the icon is updated after the player.
            muted = !muted;
            if (playerView != null) {
                playerView.setVolume(muted ? 0 : 1);
            }
            updateMuteIcon();
        });

        updateMuteIcon();
    }

    /**
     * 获取封面图片地址
     * 优先使用视频封面，如果为空则使用图片地址
     */
    private String getCoverUrl() {
        // Example: empty video cover and an image URL give that image URL; with neither, the
        // result is the empty string.
        String coverImageUrl = "";
        if (nativeAd.getVideoInfo() != null) {
            coverImageUrl = nativeAd.getVideoInfo().getCoverImageUrl();
        }

        if (TextUtils.isEmpty(coverImageUrl) && nativeAd.getImageInfo() != null) {
            coverImageUrl = nativeAd.getImageInfo().getImageUrl();
        }
        return coverImageUrl;
    }

    /**
     * 初始化品牌信息
     */
    private void initBrandInfo() {
        // 初始化广告图标
        coverView = createCoverView();
        // 初始化品牌文本
        brandTextView = createBrandView();
        // Default text, overwritten below when the display info has a name or its logo loads.
        if (brandTextView != null) {
            brandTextView.setText("Acme广告");
        }
        // The icon stays hidden unless the logo loads, so a failed load leaves no empty icon.
        if (coverView != null) {
            // 初始时隐藏图标，需要时再显示
            coverView.setVisibility(View.GONE);
        }

        // 获取广告的渠道信息并更新品牌文本
        AdDspDisplayInfo dspDisplayInfo = ((NativeAdImpl) nativeAd).getDspDisplayInfo();
        // Without display info the default text and hidden icon stay as they are.
        if (dspDisplayInfo != null) {
            // 更新品牌文本为渠道名称
            String displayName = dspDisplayInfo.getDisplayName();
            // An empty name keeps the default text.
            if (!TextUtils.isEmpty(displayName)) {
                if (brandTextView != null) brandTextView.setText(displayName + "广告");
            }

            // 加载渠道图标
            String logo = dspDisplayInfo.getLogo();
            // The logo is loaded only when there is a view to show it in.
            if (coverView != null && !TextUtils.isEmpty(logo)) {
                loadCoverImage(logo);
            }
        }
    }

    /**
     * 加载广告图标
     */
    private void loadCoverImage(String imageUrl) {
        // On success the text is swapped for a shorter fixed label and the icon shown; a failure
        // leaves text and icon unchanged.
        loadImage(imageUrl, new ImageLoadCallback() {
            @Override
            public void onImageLoaded(boolean success, Bitmap bitmap, String error) {
                if (success && bitmap != null) {
                    if (brandTextView != null) brandTextView.setText("广告");
                    coverView.setImageBitmap(bitmap);
                    coverView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 初始化视频播放器
     */
    public void initVideoView() {
        // Requires video info; renderContent calls this only after hasVideoMaterial has checked
        // it.
        String videoUrl = nativeAd.getVideoInfo().getUrl();
        playerView.setVisibility(View.VISIBLE);
        // 同步循环播放设置
        PlayerPool.getInstance().setLooping(playerView.getLooping());
        // 获取播放器实例
        InsightVideoPlayer player = createInsightPlayer();

        // 设置播放器状态监听
        playerView.setOnVideoStateChangeListener((videoPlayer, state) -> onStateChange(state));

        // Feeds onVideoProgress, which turns positions into per-second reports.
        playerView.setOnVideoPositionListener(this::onVideoProgress);

        // Reset before the player and source are set, so states from the new player start from a
        // clean slate.
        videoCovered = false;
        videoPrepared = false;
        videoStarted = false;

        // 设置播放器
        playerView.setInsightPlayer(player);

        // 设置视频数据源
        playerView.setDataSource(videoUrl);

        // 设置静音状态
        playerView.setVolume(muted ? 0 : 1);

        // 开始播放
        playVideo();
    }

    /**
     * 初始化图片视图
     */
    public void initImageView() {
        // Both failures go through onImageRenderFail, which fails the render only when there is no
        // video.
        if (imageView == null) {
            onImageRenderFail();
            return;
        }
        if (nativeAd.getImageInfo() == null || TextUtils.isEmpty(nativeAd.getImageInfo().getImageUrl())) {
            LogUtils.e(logTag, "initImageView mNativeAd.getImageInfo() == null || TextUtils.isEmpty(mNativeAd.getImageInfo().getImageUrl())");
            onImageRenderFail();
            return;
        }
        String imageUrl = nativeAd.getImageInfo().getImageUrl();
        // 加载网络图片
        loadImageMaterial(imageUrl);
    }

    /**
     * Used both for image material and for the video cover; a recycled bitmap counts as a failure
     * and hides the view.
     */
    public void loadImageMaterial(String imageUrl) {
        loadImage(imageUrl, new ImageLoadCallback() {
            @Override
            public void onImageLoaded(boolean success, Bitmap bitmap, String error) {
                if (success && bitmap != null && !bitmap.isRecycled()) {
                    imageView.setImageBitmap(bitmap);
                    imageView.setVisibility(View.VISIBLE);

                    LogUtils.d(logTag, "initImageView onAdRenderSuccess imageUrl = " + imageUrl);
                    onRenderSuccess();
                } else {
                    imageView.setVisibility(View.INVISIBLE);
                    onImageRenderFail();
                }
            }
        });
    }

    /**
     * 创建播放器
     */
    public InsightVideoPlayer createInsightPlayer() {
        // Takes a player from the shared pool; autoplay follows allowAutoPlay, which subclasses
        // can override.
        InsightVideoPlayer player = PlayerPool.getInstance().obtainPlayer();
        player.setAutoPlay(allowAutoPlay());
        return player;
    }

    /**
     * Default lets pooled players start on their own.
     */
    public boolean allowAutoPlay() {
        return true;
    }

    // ====================== 摇一摇 ======================
    public void onShakeFinished() {
    }

    // ==================== 公共接口方法 ====================

    /**
     * 渲染视图
     */
    public void render() {
        // Render failure for missing material is reported during this call, so
        // setInteractionListener must come first to receive it.
        initViews();
    }

    // ====================== 摇一摇 ======================
    public void onShakeBound() {
    }

    /**
     * Passes false as the touch flag, so touchRecord is reset and no t_click is sent for the
     * shake.
     */
    public void handleShake(boolean reportToMedia) {
        this.reportToMedia = reportToMedia;
        handleTouchUp(null, false);
    }

    /**
     * Does nothing unless shaking is enabled for the ad; onShakeBound runs only after
     * registration.
     */
    public void registerShake() {
        // 注册摇一摇
        if (AdUtils.isShakeEnabled(nativeAd)) {
            // 设置摇一摇的方向
            ShakeManager.getInstance().setDirection(AdUtils.getShakeDirection(nativeAd));

            // 注册摇一摇监听器
            ShakeManager.getInstance().register(context, () -> {
                // The listener hears the shake before the click is handled.
                if (interactionListener != null) {
                    interactionListener.onAdShake();
                }
                handleShake(true);
                onShakeFinished();
            });

            onShakeBound();
        }
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // Set first so the render time covers creating and laying out the views.
        renderStartTime = System.currentTimeMillis();
        // 初始化主视频播放器
        playerView = createPlayerView();
        // 初始化素材图片视图
        imageView = createImageView();
        // 注册根容器监听器
        addAttachListener();
        // 初始化静音按钮（可选）
        initMuteButton();
        // 初始化品牌信息
        initBrandInfo();
        // 设置多样化布局
        setupLayout();
        // 渲染
        renderContent();
    }

    /**
     * Separate from initViews so subclasses can override when or how the attach listener is added.
     */
    public void addAttachListener() {
        adView.addOnAttachStateChangeListener(attachStateListener);
    }

    /**
     * 渲染内容
     */
    public void renderContent() {
        // Video takes priority: an ad with both video and image loads the cover into the image
        // view and starts the player.
        if (hasVideoMaterial()) {
            String coverUrl = getCoverUrl();
            // A template without an image view shows no cover.
            if (!TextUtils.isEmpty(coverUrl) && imageView != null) {
                loadImageMaterial(coverUrl);
            }

            // 初始化视频播放
            initVideoView();
        } else if (hasImageMaterial()) {
            // 初始化图片展示
            initImageView();
        } else {
            // Reached when neither check passes, including when the template created neither view.
            onRenderFail(20005, "无渲染素材");
        }
    }

    /**
     * 设置交互监听器
     */
    public void setInteractionListener(ITemplateInteractionListener listener) {
        // Replaces any earlier listener; null turns callbacks off.
        this.interactionListener = listener;
    }

    /**
     * ERROR calls the hook and then fails the render with a fixed code.
     */
    public void onStateChange(PlayerState state) {
        LogUtils.d(logTag, "onStateChange state = " + state.name());
        switch (state) {
            case COVERED:
                onVideoCovered();
                break;
            case PREPARED:
                onVideoPrepared();
                break;
            case STARTED:
                onVideoStarted();
                break;
            case PAUSED:
                onVideoPaused();
                break;
            case STOPPED:
                onVideoStopped();
                break;
            case COMPLETED:
                onVideoCompleted();
                break;
            case ERROR:
                onVideoError();
                onRenderFail(20003, "视频素材播放出错");
                break;
            default:
                break;
        }
    }

    /**
     * A null container or ad view fails the render with code 20001; otherwise the ad view is moved
     * out of any old parent first, since a view may have only one parent.
     */
    public void attachToContainer(ViewGroup container) {
        if (container == null || adView == null) {
            onRenderFail(20001, "传入的父容器为空");
            return;
        }

        ViewGroup parent = (ViewGroup) adView.getParent();
        if (parent != null) {
            parent.removeView(adView);
        }
        container.addView(adView);
    }

    /**
     * 按交互配置在容器中添加摇一摇视图
     */
    public void addShakeView(ViewGroup container) {
        // Any old shake view is removed by id first, so repeated calls leave at most one; "0"
        // turns shaking off and "1" makes it two-way.
        if (container != null) {
            AdInteractInfo interactInfo = ((NativeAdImpl) nativeAd).getInteractInfo();
            // 移除已存在的摇一摇视图
            View oldShakeView = container.findViewById(R.id.fanti_ad_native_shake);
            if (oldShakeView != null) {
                container.removeView(oldShakeView);
            }
            if (interactInfo != null && !"0".equals(interactInfo.getShake())) {
                ShakeView shakeView = new ShakeView(container.getContext());
                shakeView.setId(R.id.fanti_ad_native_shake);
                ShakeInfo shakeInfo = new ShakeInfo();
                shakeInfo.setTwoWay("1".equals(interactInfo.getTwoWayShake()));
                shakeInfo.setSensitivity(AdUtils.parseSensitivity(interactInfo.getSensitivity()));
                shakeView.setShakeInfo(shakeInfo);
                // A detected shake goes through handleShake with listener reporting on.
                shakeView.startShake(() -> handleShake(true), false);
                container.addView(shakeView);
            }
        }
    }

    /**
     * 销毁模板
     */
    public void destroy() {
        // 释放其他资源
        releaseResources();
        // 回调关闭事件
        onAdClosed();
    }

    /**
     * Removes listeners, then stops and closes the player.
     */
    public void releaseResources() {
        LogUtils.d(logTag, "destroy ...");
        // 注销根容器监听器
        if (adView != null) {
            // Focus and attach listeners are removed and the activity callbacks unregistered here
            // too, because destroy may run while still attached, when the detach callback will not
            // fire.
            adView.getViewTreeObserver().removeOnWindowFocusChangeListener(windowFocusListener);
            adView.removeOnAttachStateChangeListener(attachStateListener);
            unregisterActivityCallbacks();
        }
        // 释放播放器
        releaseVideo();
    }

    /**
     * 图片加载回调接口
     */
    public abstract static class ImageLoadCallback {
        /**
         * On success error is null; on failure bitmap is null.
         */
        public abstract void onImageLoaded(boolean success, Bitmap bitmap, String error);
    }

    /**
     * 加载图片
     */
    public void loadImage(String url, ImageLoadCallback callback) {
        // Results arrive on the main thread through runOnMainThread; a null callback is ignored.
        ImageConfig requestConfig = new ImageConfig.Builder(context).url(url).build();
        InsightProxy.getInstance().getImageLoader().load(requestConfig, new IImageCallBack() {
            @Override
            public void onFailure(String error) {
                runOnMainThread(() -> {
                    if (callback != null) {
                        callback.onImageLoaded(false, null, error);
                    }
                });
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                runOnMainThread(() -> {
                    if (callback != null) {
                        callback.onImageLoaded(true, bitmap, null);
                    }
                });
            }
        });
    }

    /**
     * Runs at once when already on the main thread, so a callback may run before load returns;
     * otherwise it is posted to mainHandler.
     */
    public final void runOnMainThread(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }

    /**
     * Set on the deep-link manager by handleTouchUp when the ad has a deep link, and takes over
     * the onAdClicked call for that click.
     */
    public DeepLinkManager.Listener deepLinkListener = new DeepLinkManager.Listener() {
        @Override
        public void onDeepLinkCanceled() {
            LogUtils.e(logTag, "onDeepLinkCanceled : ");
            // 取消跳转上报
            AdReporter.getInstance().reportEvent((NativeAdImpl) nativeAd, "click_user_cancel");

            // 按配置在取消跳转时仍记为点击
            if (DeepLinkConfig.getCancelAction((NativeAdImpl) nativeAd) == 1) {
                // A cancel counts as a click only when the cancel action for this ad is 1.
                onAdClicked();
            }
        }

        @Override
        public void onDeepLinkJumped(boolean confirm) {
            // The event sent depends on whether the user confirmed the jump.
            LogUtils.d(logTag, "onDeepLinkJumped: userConfirmed = " + confirm);
            // 上报用户确认状态
            if (confirm) {
                AdReporter.getInstance().reportEvent((NativeAdImpl) nativeAd, "click_user_confirm");
            } else {
                AdReporter.getInstance().reportEvent((NativeAdImpl) nativeAd, "click_deeplink_a_jump");
            }
            // Every jump, confirmed or not, ends in onAdClicked.
            onAdClicked();
        }
    };
}
