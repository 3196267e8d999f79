/*
 * Wraps one Qlick SDK ad request per instance, for splash, interstitial, native express and reward
 * video formats. Each attempt is logged and reported, and it fails at once through
 * AdLoadCallback.onError when the context is unusable. Each non-splash load stores the callback
 * and request id, clears finished and arms a 3000 ms message on the main-looper timeoutHandler.
 * That handler reports a timeout only if finished is still false when it fires, so anything that
 * sets finished before then suppresses it. Splash loading is handed to SplashInitWaiter on
 * AdConfig.executor, which first waits for initSdk to set AdConfig.initStatus. Loaded SDK objects
 * stay in fields for the show and destroy methods, and static get/update helpers expose this state
 * to the package's callback, listener and task classes.
 */
package cj.mobile.qlick;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import cj.mobile.listener.CJInterstitialListener;
import cj.mobile.listener.CJNativeExpressListener;
import cj.mobile.listener.CJRewardListener;
import cj.mobile.listener.CJSplashListener;

import cj.mobile.common.AdConfig;
import cj.mobile.common.AdLoadCallback;
import cj.mobile.common.AdLogger;
import cj.mobile.common.AdReporter;
import cj.mobile.common.CommonUtil;

import com.qlick.adx.sdk.api.QlickAdSlot;
import com.qlick.adx.sdk.api.QlickNative;
import com.qlick.adx.sdk.api.QlickSDKConfig;
import com.qlick.adx.sdk.api.QlickSdk;
import com.qlick.adx.sdk.interf.QlickInteractionAd;
import com.qlick.adx.sdk.interf.QlickNativeExpressAd;
import com.qlick.adx.sdk.interf.QlickRewardVideoAd;
import com.qlick.adx.sdk.interf.QlickSplashAd;

public class QlickAdManager {
    public boolean serverVerify;
    public String adType;
    public String requestId;
    public String customData;
    public String userId;
    /**
     * Starts empty rather than null, so the show report in RewardInteractionListener.onAdShow has
     * a string to send even if no price is ever stored through updateBidPrice.
     */
    public String bidPrice = "";
    public AdLoadCallback callback;
    /**
     * Guards the single outcome of a load. Each load method clears it before arming its timer, and
     * once it is true the timeout message does nothing.
     */
    public boolean finished;

    public QlickSplashAd splashAd;

    public QlickInteractionAd interactionAd;

    public QlickRewardVideoAd rewardVideoAd;

    public QlickNativeExpressAd nativeExpressAd;

    public View adView;
    /**
     * In the shown load methods this only changes the log tag, adding "-bidding" for interstitial,
     * native express and reward loads; loadSplash does not read it.
     */
    public boolean bidding;
    /**
     * adIndex and adPosition are passed unchanged into the show and click reports built by the
     * reward listener.
     */
    public int adIndex;
    public int adPosition;

    // Reports a load timeout unless the load has already finished
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The slot id travels in msg.obj so one handler serves any slot; it is used only for
            // the log, the report and the error callback.
            String slotId = (String) msg.obj;
            // If the load has already finished, or an earlier timeout already fired, this message
            // returns without reporting anything.
            if (finished) {
                return;
            }
            finished = true;
            AdLogger.log(adType, "qx-" + slotId + "----timeOut");
            AdReporter.report("qx", slotId, requestId, "timeOut");
            if (callback != null) {
                callback.onError("qx", slotId);
            }
        }
    };

    /**
     * The static getters and the update* setters below let other classes in the package read and
     * replace this manager's state. Each update* method returns the value it stored, so it can be
     * used inline.
     */
    public static boolean isFinished(QlickAdManager manager) {
        return manager.finished;
    }

    public static String getAdType(QlickAdManager manager) {
        return manager.adType;
    }

    public static String getBidPrice(QlickAdManager manager) {
        return manager.bidPrice;
    }

    public static QlickInteractionAd getInteractionAd(QlickAdManager manager) {
        return manager.interactionAd;
    }

    public static QlickNativeExpressAd getNativeExpressAd(QlickAdManager manager) {
        return manager.nativeExpressAd;
    }

    public static View getAdViewOf(QlickAdManager manager) {
        return manager.adView;
    }

    public static QlickRewardVideoAd getRewardVideoAd(QlickAdManager manager) {
        return manager.rewardVideoAd;
    }

    public static boolean isServerVerify(QlickAdManager manager) {
        return manager.serverVerify;
    }

    public static String getCustomData(QlickAdManager manager) {
        return manager.customData;
    }

    public static String getRequestId(QlickAdManager manager) {
        return manager.requestId;
    }

    public static AdLoadCallback getCallback(QlickAdManager manager) {
        return manager.callback;
    }

    public static Handler getTimeoutHandler(QlickAdManager manager) {
        return manager.timeoutHandler;
    }

    public static QlickSplashAd getSplashAd(QlickAdManager manager) {
        return manager.splashAd;
    }

    public static boolean isBidding(QlickAdManager manager) {
        return manager.bidding;
    }

    public static int getAdIndex(QlickAdManager manager) {
        return manager.adIndex;
    }

    public static int getAdPosition(QlickAdManager manager) {
        return manager.adPosition;
    }

    public static String getUserId(QlickAdManager manager) {
        return manager.userId;
    }

    public static boolean updateFinished(QlickAdManager manager, boolean finished) {
        manager.finished = finished;
        return finished;
    }

    public static String updateBidPrice(QlickAdManager manager, String bidPrice) {
        manager.bidPrice = bidPrice;
        return bidPrice;
    }

    public static QlickInteractionAd updateInteractionAd(QlickAdManager manager, QlickInteractionAd interactionAd) {
        manager.interactionAd = interactionAd;
        return interactionAd;
    }

    public static QlickNativeExpressAd updateNativeExpressAd(QlickAdManager manager, QlickNativeExpressAd nativeExpressAd) {
        manager.nativeExpressAd = nativeExpressAd;
        return nativeExpressAd;
    }

    public static View updateAdView(QlickAdManager manager, View adView) {
        manager.adView = adView;
        return adView;
    }

    public static QlickRewardVideoAd updateRewardVideoAd(QlickAdManager manager, QlickRewardVideoAd rewardVideoAd) {
        manager.rewardVideoAd = rewardVideoAd;
        return rewardVideoAd;
    }

    public static QlickSplashAd updateSplashAd(QlickAdManager manager, QlickSplashAd splashAd) {
        manager.splashAd = splashAd;
        return splashAd;
    }

    public static int updateAdIndex(QlickAdManager manager, int adIndex) {
        manager.adIndex = adIndex;
        return adIndex;
    }

    /**
     * Fluent setters meant to be chained before a load call; they only store values and return
     * this.
     */
    public QlickAdManager setAdIndex(int adIndex) {
        this.adIndex = adIndex;
        return this;
    }

    public QlickAdManager configure(boolean isMixSplash) {
        return this;
    }

    public QlickAdManager setBidding(boolean bidding) {
        this.bidding = bidding;
        return this;
    }

    public QlickAdManager setAdPosition(int adPosition) {
        this.adPosition = adPosition;
        return this;
    }

    public QlickAdManager setServerVerify(boolean serverVerify) {
        this.serverVerify = serverVerify;
        return this;
    }

    /**
     * userId and customData feed the reward reports, and a null or empty userId disables those
     * reports in RewardInteractionListener.
     */
    public QlickAdManager setUserInfo(String userId, String customData) {
        this.userId = userId;
        this.customData = customData;
        return this;
    }

    /**
     * Builds the SDK config from the media credentials plus AdConfig.allowGetInstalledAppList. It
     * records the init result in the shared AdConfig.initStatus: SplashInitWaiter reads 0 as
     * pending, 1 is written on success and 2 on failure.
     */
    public void initSdk(final Context context, final String appId, final String mediaId, final String mediaSecret) {
        // Captured as final so both listener callbacks can log the elapsed init time in
        // milliseconds; for example, a start of 1000 and a callback at 1350 logs 350.
        final long startTime = System.currentTimeMillis();

        QlickSDKConfig config = new QlickSDKConfig.Builder()
                .setMediaId(mediaId)
                .setMediaSecret(mediaSecret)
                .setAppId(appId)
                .setAllowGetInstalledAppList(AdConfig.allowGetInstalledAppList)
                .build();

        QlickNative.QLickSDKInitListener initListener = new QlickNative.QLickSDKInitListener() {
            @Override
            public void onInitSuccess() {
                long endTime = System.currentTimeMillis();
                AdConfig.initStatus = 1;
                AdLogger.log("init-qx", "success-" + "version-" + QlickSdk.getConfig().getSdkVersion() + ":" + (endTime - startTime));
            }

            @Override
            public void onInitError(int errorCode, String message) {
                long endTime = System.currentTimeMillis();
                AdConfig.initStatus = 2;
                AdLogger.log("init-qx", "error-" + "code:" + errorCode + "-msg:" + message + "-time:" + (endTime - startTime));
            }
        };
        // Init is asynchronous, so initStatus changes only when one of the two listener methods
        // runs.
        QlickSdk.init(context, config, initListener);
    }

    /**
     * Unlike the other formats, this method does no context check. It gives up at once when
     * AdConfig.shakeEnabled is false; otherwise SplashInitWaiter on AdConfig.executor continues
     * the load and arms the timeout itself.
     */
    public void loadSplash(final Context context, final String appId, final String requestId,
                           final String slotId, int timeOut, int isHideSkip, final CJSplashListener
                                   listener, final AdLoadCallback callback) {
        this.callback = callback;
        this.requestId = requestId;

        adType = "splash";
        AdLogger.log(adType + "-load", "qx-" + slotId);
        AdReporter.report("qx", slotId, requestId);
        if (!AdConfig.shakeEnabled) {
            AdReporter.report("qx", slotId, requestId, "shake=false,off");
            AdLogger.log(adType, "qx-" + slotId + "-shake=false,off");
            if (callback != null) {
                callback.onError("qx", slotId);
            }
            return;
        }

        // Waits for the SDK init off the main thread before loading
        AdConfig.executor.execute(new SplashInitWaiter(this, slotId, requestId, callback, context, appId, listener));
    }

    //展示开屏广告
    public void showSplash(ViewGroup container) {
        // If no splash ad has been stored yet, showing or destroying it does nothing.
        if (splashAd != null) {
            splashAd.show(container);
        }
    }

    public void destroySplash() {
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    /**
     * Requires an Activity because the SDK's interstitial load takes one. A null or non-Activity
     * context is reported with its own reason and fails through callback.onError without arming
     * the timeout.
     */
    public void loadInterstitial(final Context context, final String appId, final String slotId,
                                 final String
                                         requestId, final CJInterstitialListener listener, final
                                 AdLoadCallback callback) {
        this.callback = callback;
        this.requestId = requestId;
        adType = "interstitial";
        if (bidding) {
            AdLogger.log(adType + "-load-bidding", "qx-" + slotId);
        } else {
            AdLogger.log(adType + "-load", "qx-" + slotId);
        }

        AdReporter.report("qx", slotId, requestId);
        if (context == null) {
            AdReporter.report("qx", slotId, requestId, "context=null");
            AdLogger.log(adType, "qx-" + slotId + "-context=null");
            if (callback != null) {
                callback.onError("qx", slotId);
            }
        } else if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            // Reset before arming the timer, so a finished flag left over from an earlier load on
            // this manager does not swallow this load's timeout.
            finished = false;

            Message msg = new Message();
            msg.obj = slotId;

            // Fires on the main looper after 3000 ms and reports a timeout unless finished has
            // been set by then.
            timeoutHandler.sendMessageDelayed(msg, 3000L);

            // Requests an express width of 70% of AdConfig.expressWidth, passed through
            // CommonUtil.dipToPx; for example, an expressWidth of 300 gives 210 before conversion.
            // The height of 0 is passed as is.
            QlickAdSlot adSlot = new QlickAdSlot.Builder()
                    .setSlotId(slotId)
                    .setExpressViewAcceptedDpSize(CommonUtil.dipToPx(context, (float) (AdConfig.expressWidth * 0.7)), 0)
                    .build();

            QlickSdk.get().loadInterstitialAd(activity,
                    adSlot, new InterstitialAdCallback(this, slotId, requestId, callback, context, appId, listener));
        } else {
            AdReporter.report("qx", slotId, requestId, "context no activity");
            AdLogger.log(adType, "qx-" + slotId + "-context no activity");
            if (callback != null) {
                callback.onError("qx", slotId);
            }
        }
    }

    public void showInteraction(Activity activity) {
        if (interactionAd != null) {
            interactionAd.showInteractionAd(activity);
        }
    }

    public void destroyInteraction() {
        if (interactionAd != null) {
            interactionAd.destroy();
        }
    }

    /**
     * Follows the same null and Activity checks, timeout and reporting as loadInterstitial, but
     * hands width and height to the slot exactly as received, with no conversion.
     */
    public void loadNativeExpress(final Context context, final String appId, final String slotId,
                                  final String requestId, final int width, final int height, final
                                  CJNativeExpressListener listener, final AdLoadCallback callback) {
        this.callback = callback;
        this.requestId = requestId;

        adType = "nativeExpress";
        if (bidding) {
            AdLogger.log(adType + "-load-bidding", "qx-" + slotId);
        } else {
            AdLogger.log(adType + "-load", "qx-" + slotId);
        }

        AdReporter.report("qx", slotId, requestId);
        if (context == null) {
            AdReporter.report("qx", slotId, requestId, "context=null");
            AdLogger.log(adType, "qx-" + slotId + "-context=null");
            if (callback != null) {
                callback.onError("qx", slotId);
            }
        } else if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            finished = false;

            Message msg = new Message();
            msg.obj = slotId;

            timeoutHandler.sendMessageDelayed(msg, 3000L);

            QlickAdSlot adSlot = new QlickAdSlot.Builder()
                    .setSlotId(slotId)
                    .setExpressViewAcceptedDpSize(width, height)
                    .build();

            // The SDK load receives the plain context, while the callback also gets the cast
            // Activity.
            QlickSdk.get().loadNativeExpressAd(context, adSlot,
                    new NativeExpressAdCallback(this, slotId, requestId, callback, context, appId, listener, activity));
        } else {
            AdReporter.report("qx", slotId, requestId, "context no activity");
            AdLogger.log(adType, "qx-" + slotId + "-context no activity");
            if (callback != null) {
                callback.onError("qx", slotId);
            }
        }
    }

    /**
     * Returns the view stored through updateAdView, or null until one is stored.
     */
    public View getAdView() {
        return adView;
    }

    /**
     * Follows the same flow as loadInterstitial, with a slot that carries only the slot id. The
     * reward listener classes read serverVerify, userId and customData from this manager through
     * the RewardAdCallback built here, so set them before the ad is shown.
     */
    public void loadReward(final Context context, final String appId, final String slotId, final String requestId, final CJRewardListener listener, final AdLoadCallback callback) {
        this.callback = callback;
        this.requestId = requestId;

        adType = "reward";
        if (bidding) {
            AdLogger.log(adType + "-load-bidding", "qx-" + slotId);
        } else {
            AdLogger.log(adType + "-load", "qx-" + slotId);
        }

        AdReporter.report("qx", slotId, requestId);
        if (context == null) {
            AdReporter.report("qx", slotId, requestId, "context=null");
            AdLogger.log(adType, "qx-" + slotId + "-context=null");
            if (callback != null) {
                callback.onError("qx", slotId);
            }
        } else if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            finished = false;

            Message msg = new Message();
            msg.obj = slotId;

            timeoutHandler.sendMessageDelayed(msg, 3000L);

            QlickAdSlot adSlot = new QlickAdSlot.Builder()
                    .setSlotId(slotId)
                    .build();

            QlickSdk.get().loadRewardVideoAd(activity, adSlot,
                    new RewardAdCallback(this, slotId, requestId, callback, context, appId, listener));
        } else {
            AdReporter.report("qx", slotId, requestId, "context no activity");
            AdLogger.log(adType, "qx-" + slotId + "-context no activity");
            if (callback != null) {
                callback.onError("qx", slotId);
            }
        }
    }

    /**
     * Shows only once a reward video has been stored; otherwise the call is ignored.
     */
    public void showRewardVideo(Activity activity) {
        if (rewardVideoAd != null) {
            rewardVideoAd.showRewardVideoAd(activity);
        }
    }

}
