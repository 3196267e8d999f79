/*
 * Connects one ad network's SDK to the app's own ad layer for splash, interstitial and native
 * express ads. Each load method records the request, checks its context, arms a shared 3000 ms
 * timeout on the main looper, builds the network's ad object and registers a listener. That
 * listener's receive, failure or render-failure callback and the timeout race to set callbackDone.
 * On success the network's bid (in bidding mode) or the configured ecpm is discounted into price,
 * which later show and click reports read from the fields. Each load overwrites the instance state
 * of the previous one, so one instance follows one load at a time.
 */
package cj.mobile.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cj.mobile.listener.CJInterstitialListener;
import cj.mobile.listener.CJNativeExpressListener;
import cj.mobile.listener.CJSplashListener;
import cj.mobile.p.AdConfig;
import cj.mobile.p.AdLoadCallback;
import cj.mobile.p.AdLogger;
import cj.mobile.p.AdReporter;
import cj.mobile.p.DeviceUtil;
import cj.mobile.zf.ZFCJAdSdk;
import cj.mobile.zf.ad.bean.AdSize;
import cj.mobile.zf.ad.bean.ZFCJAdInfo;
import cj.mobile.zf.ad.bean.ZFCJInterstitialAdInfo;
import cj.mobile.zf.ad.bean.ZFCJNativeAdInfo;
import cj.mobile.zf.ad.impl.ZFCJInterstitialAd;
import cj.mobile.zf.ad.impl.ZFCJNativeAd;
import cj.mobile.zf.ad.impl.ZFCJSplashAd;
import cj.mobile.zf.ad.listener.DeviceParamsController;
import cj.mobile.zf.ad.listener.ZFCJInterstitialAdListener;
import cj.mobile.zf.ad.listener.ZFCJNativeAdListener;
import cj.mobile.zf.ad.listener.ZFCJSplashAdListener;
import cj.mobile.zf.ad.utils.ZFCJAdUtil;
import cj.mobile.zf.exception.ZFCJAdError;

import java.util.List;

public class ZFSDK {

    /**
     * Created for each splash load that passes its checks and given to the splash ad as its host
     * view; attachSplashContainer puts it into the caller's layout.
     */
    public FrameLayout splashContainer;
    public ZFCJSplashAd splashAd;
    /**
     * bidding decides whether ecpm acts as a floor for the network's bid. callbackDone is reset
     * when a load arms its timeout and is set by whichever of timeout, receive or failure comes
     * first.
     */
    public boolean bidding, callbackDone;
    /**
     * Taken from each load's callback argument, so the timeout handler, which has no access to the
     * load's parameters, can report to the latest load.
     */
    public AdLoadCallback loadListener;
    /**
     * After a bidding load passes the floor, this is overwritten with the network's bid, so a
     * later load on the same instance compares against that bid unless setEcpm is called again.
     */
    public int ecpm;
    /** The discounted price of the latest successful load, which is reported and shown. */
    public int price;
    /**
     * The network's request id from the latest successful load, sent with show reports; it stays
     * empty until a load succeeds.
     */
    public String zfReqId = "";
    /**
     * Discount in ten-thousandths, applied as ecpm × (10000 − discountRate) / 10000, so 1500 takes
     * 15% off and 0 leaves the price unchanged.
     */
    public int discountRate;
    public ZFCJInterstitialAd interstitialAd;
    /**
     * Set once an interstitial receive passes its null checks; showInterstitial does nothing while
     * it is null.
     */
    public ZFCJInterstitialAdInfo interstitialAdInfo;
    /**
     * Created for each native load; the first received ad is rendered into it, and it is the view
     * passed to the native listener and returned by getNativeContainerView.
     */
    public FrameLayout nativeContainer;
    public ZFCJNativeAd nativeAd;
    /**
     * Our request id for the latest load, which the timeout handler reads for its error report.
     */
    public String requestId;
    /**
     * Log tag for the latest load type, also used by the timeout log.
     */
    public String adType;
    /**
     * Sent with click and show reports; no method here assigns it, so it is null unless the caller
     * sets the public field.
     */
    public String extraId;

    // Reports a timeout if no load callback arrived within the delay
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each load puts its posId into msg.obj, so the timeout report names the placement
            // that timed out.
            String posId = (String) msg.obj;
            // The load callback, onAdFailed or onRenderFailed may already have set callbackDone.
            // The flag makes exactly one of timeout, success or error reach loadListener for a
            // load. A new load removes the earlier message; after a success it is dropped here.
            if (callbackDone) {
                return;
            }
            // Set before reporting, so a load callback that arrives late for this load is ignored.
            callbackDone = true;
            AdLogger.log(adType, "zf" + "-" + posId + "----timeOut");
            AdReporter.reportError("zf", posId, requestId, "timeOut");
            if (loadListener != null) {
                loadListener.onError("zf", posId);
            }
        }
    };

    /**
     * Drops only this object's reference; a container already added to a parent stays in that
     * parent.
     */
    public void clearSplashContainer() {
        if (splashContainer != null) {
            splashContainer = null;
        }
    }

    /**
     * Null until loadNativeExpress has passed its context checks.
     */
    public View getNativeContainerView() {
        return nativeContainer;
    }

    /**
     * In bidding mode this value is the floor. Otherwise it is the price before the discount; a load
     * puts the discounted value in price.
     */
    public ZFSDK setEcpm(int ecpm) {
        this.ecpm = ecpm;
        return this;
    }

    /**
     * Clears only the interstitial references, so showInterstitial does nothing until the next
     * successful interstitial load; splash and native objects are kept.
     */
    public void release() {
        if (interstitialAd != null) {
            interstitialAd = null;
        }
        if (interstitialAdInfo != null) {
            interstitialAdInfo = null;
        }
    }

    /**
     * Read when the load callback arrives, not when the load starts, so changing it while a load
     * is pending changes how that load is priced.
     */
    public ZFSDK setBidding(boolean bidding) {
        this.bidding = bidding;
        return this;
    }

    /**
     * Read when a load succeeds and again by every show and click report.
     */
    public ZFSDK setDiscountRate(int discountRate) {
        this.discountRate = discountRate;
        return this;
    }

    /**
     * Installs the device-parameter provider before the SDK is initialised, so the SDK can query
     * it from the start. The Android ID comes from DeviceUtil, Wi-Fi access follows
     * AdConfig.disableWifiState, and phone state is always refused. Logs the SDK version and the
     * time init took in milliseconds.
     */
    public void init(Context context, String appId) {
        long startTime = System.currentTimeMillis();
        ZFCJAdSdk.getInstance().setDeviceParamsController(new DeviceParamsController() {

            @Override
            public String getAndroidId() {
                return DeviceUtil.getAndroidId(context);
            }

            @Override
            public boolean isCanUseWifiState() {
                return !AdConfig.disableWifiState;
            }

            @Override
            public boolean isCanUsePhoneState() {
                return false;
            }
        });
        ZFCJAdSdk.getInstance().setZFCJDebug(AdConfig.debug);
        ZFCJAdSdk.getInstance().initZFCJ(context, appId);
        long endTime = System.currentTimeMillis();
        AdLogger.log("init-zf", "success-version-" + ZFCJAdSdk.getSdkVersion() + ":" + (endTime - startTime));
    }

    /**
     * Checks run in order: null context, the AdConfig.shakeEnabled switch, then the Activity type.
     * Each failure reports and calls onError at once without arming the timeout. imgWidth and
     * imgHeight become the requested ad size.
     */
    public void loadSplash(Context context, final String cjSpId, final String requestId, final String posId,
                           int imgWidth, int imgHeight, final CJSplashListener listener, AdLoadCallback loadCallback) {
        // Stored before the checks so that a timeout for this load reaches this callback rather
        // than a previous load's.
        loadListener = loadCallback;
        this.requestId = requestId;
        adType = "splash";
        AdLogger.log(adType + "-load", "zf" + "-" + posId);
        AdReporter.reportRequest("zf", posId, requestId);
        if (context == null) {
            AdReporter.reportError("zf", posId, requestId, "context=null");
            AdLogger.log(adType, "zf" + "-" + posId + "-context=null");
            if (loadCallback != null) {
                loadCallback.onError("zf", posId);
            }
            return;
        }
        if (!AdConfig.shakeEnabled) {
            AdReporter.reportError("zf", posId, requestId, "shake=false,off");
            AdLogger.log(adType, "zf" + "-" + posId + "-shake=false,off");
            if (loadCallback != null) {
                loadCallback.onError("zf", posId);
            }
            return;
        }
        if (!(context instanceof Activity)) {
            AdReporter.reportError("zf", posId, requestId, "context no activity");
            AdLogger.log(adType, "zf" + "-" + posId + "-context no activity");
            if (loadCallback != null) {
                loadCallback.onError("zf", posId);
            }
            return;
        }
        final Activity activity = (Activity) context;
        // Reset only after the checks pass, so an early return leaves the previous load's flag as
        // it was.
        callbackDone = false;
        Message message = new Message();
        message.obj = posId;
        // Removes a pending timeout from any earlier load on this instance, whatever its ad type,
        // before arming this load's timeout.
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(message, 3000);
        splashContainer = new FrameLayout(context);
        splashAd = new ZFCJSplashAd(activity, splashContainer, false);
        splashAd.setAdSize(new AdSize(imgWidth, imgHeight));
        splashAd.setZFCJAdId(posId);
        splashAd.setZFCJAdListener(new ZFCJSplashAdListener() {

            @Override
            public void onAdClick(ZFCJAdInfo adInfo) {
                // Reports the price field, so a click carries the discounted price of the latest
                // successful load.
                AdReporter.reportClick(context, cjSpId, "zf", posId, price, discountRate, extraId, requestId);
                if (listener != null) {
                    listener.onClick();
                }
            }

            @Override
            public void onAdExpose(ZFCJAdInfo adInfo) {
                // price and zfReqId are read from the fields at show time. They therefore hold the
                // discounted price of the most recent successful load.
                AdReporter.reportShow(context, cjSpId, "zf", posId, price, discountRate, extraId, requestId, zfReqId, "", "");
                if (listener != null) {
                    listener.onShow();
                }
            }

            @Override
            public void onAdTick(long tick) {
                // 不做处理
            }

            @Override
            public void onAdFailed(ZFCJAdError error) {
                // This guard is shared with the timeout and onAdReceive. A failure after a timeout
                // or after a success is dropped, so the caller never gets both onLoadSuccess and
                // onError for one load.
                if (callbackDone) {
                    return;
                }
                callbackDone = true;
                AdReporter.reportError("zf", posId, requestId, error.errorCode() + "-" + error.errorMsg());
                if (loadCallback != null) {
                    loadCallback.onError("zf", posId);
                }
                AdLogger.log(adType, "zf" + "-" + posId + "-" + error.errorCode() + "-" + error.errorMsg());
            }

            @Override
            public void onAdClose(ZFCJAdInfo adInfo) {
                if (listener != null) {
                    listener.onClose();
                }
            }

            // Entered at most once per load because of the guard. The null check, the bidding
            // floor and the discount below each end the load with exactly one callback.
            @Override
            public void onAdReceive(ZFCJAdInfo adInfo) {
                if (callbackDone) {
                    return;
                }
                callbackDone = true;
                // Checked before the bid price and request id are read from the ad object.
                if (splashAd == null) {
                    AdReporter.reportError("zf", posId, requestId, "ad=null");
                    AdLogger.log(adType, "zf" + "-" + posId + "-ad=null");
                    if (loadCallback != null) {
                        loadCallback.onError("zf", posId);
                    }
                    return;
                }
                // 竞价判断
                if (bidding) {
                    // In bidding mode ecpm is the floor. Example: floor 500 and bid 480 gives
                    // onError; floor 500 and bid 520 replaces ecpm with 520 before the discount.
                    if (splashAd.getZFCJBidPrice() < ecpm) {
                        AdReporter.reportError("zf", posId, requestId, "bidding-eCpm<后台设定");
                        AdLogger.log(adType, "zf" + "-" + posId + "-" + "bidding-eCpm<后台设定");
                        if (loadCallback != null) {
                            loadCallback.onError("zf", posId);
                        }
                        return;
                    }
                    try {
                        ecpm = splashAd.getZFCJBidPrice();
                    } catch (Exception e) {
                        ecpm = 0;
                    }
                }
                zfReqId = splashAd.getZFCJReqId();
                // 折扣计算
                price = (int) (ecpm * ((10000 - discountRate) / 10000d));
                AdReporter.reportLoadSuccess("zf", price, discountRate, posId, requestId, "", "");
                if (loadCallback != null) {
                    // The caller receives the discounted price, not ecpm.
                    loadCallback.onLoadSuccess("zf", posId, price);
                }
            }

            // A skip reaches the caller as a close, the same way onAdClose does.
            @Override
            public void onAdSkip(ZFCJAdInfo adInfo) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
        // Starts the request; the outcome arrives through the listener above and races the 3000 ms
        // timeout.
        splashAd.loadZFCJAd();
    }

    /**
     * Does nothing if no splash load has created a container. A second call without first removing
     * the view makes addView throw, because an Android view can have only one parent.
     */
    public void attachSplashContainer(ViewGroup containerView) {
        if (splashContainer != null) {
            containerView.addView(splashContainer);
        }
    }

    /**
     * Same flow as loadSplash but without the shake switch or ad size. Note the parameter order:
     * posId comes before requestId, unlike loadSplash. The ad is shown later through
     * showInterstitial, using the info stored when it is received.
     */
    public void loadInterstitial(Context context, final String cjInId, final String posId, final String requestId,
                                 final CJInterstitialListener listener, AdLoadCallback loadCallback) {
        loadListener = loadCallback;
        this.requestId = requestId;
        adType = "interstitial";
        // In this method, bidding at load time only selects the log tag; pricing reads it again on
        // receive.
        AdLogger.log(bidding ? adType + "-load-bidding" : adType + "-load", "zf" + "-" + posId);
        AdReporter.reportRequest("zf", posId, requestId);
        if (context == null) {
            AdReporter.reportError("zf", posId, requestId, "context=null");
            AdLogger.log(adType, "zf" + "-" + posId + "-context=null");
            if (loadCallback != null) {
                loadCallback.onError("zf", posId);
            }
            return;
        }
        // Unlike splash and native, the timeout is posted before the Activity check. For a
        // non-Activity context, onError fires right away and callbackDone is set, so the pending
        // timeout is then dropped by its guard.
        callbackDone = false;
        Message message = new Message();
        message.obj = posId;
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(message, 3000);
        if (!(context instanceof Activity)) {
            callbackDone = true;
            AdReporter.reportError("zf", posId, requestId, "context no activity");
            AdLogger.log(adType, "zf" + "-" + posId + "-context no activity");
            if (loadCallback != null) {
                loadCallback.onError("zf", posId);
            }
            return;
        }
        Activity activity = (Activity) context;
        interstitialAd = new ZFCJInterstitialAd(activity);
        interstitialAd.setZFCJAdId(posId);
        interstitialAd.setCloseTime(5000);
        // Only the close, expose, one-argument click, failure and receive callbacks act; ready and
        // the click overload with extra do nothing.
        interstitialAd.setZFCJAdListener(new ZFCJInterstitialAdListener() {

            @Override
            public void onAdClose(ZFCJInterstitialAdInfo adInfo) {
                if (listener != null) {
                    listener.onClose();
                }
            }

            @Override
            public void onAdExpose(ZFCJInterstitialAdInfo adInfo) {
                AdReporter.reportShow(context, cjInId, "zf", posId, price, discountRate, extraId, requestId, zfReqId, "", "");
                if (listener != null) {
                    listener.onShow();
                }
            }

            @Override
            public void onAdReady(ZFCJInterstitialAdInfo adInfo) {
                //不做处理
            }

            @Override
            public void onAdClick(ZFCJInterstitialAdInfo adInfo, String extra) {
                //不做处理
            }

            // Only this overload reports the click and notifies the caller, using the current
            // price field.
            @Override
            public void onAdClick(ZFCJInterstitialAdInfo adInfo) {
                AdReporter.reportClick(context, cjInId, "zf", posId, price, discountRate, extraId, requestId);
                if (listener != null) {
                    listener.onClick();
                }
            }

            @Override
            public void onAdFailed(ZFCJAdError error) {
                if (callbackDone) {
                    return;
                }
                callbackDone = true;
                AdReporter.reportError("zf", posId, requestId, error.errorCode() + "-" + error.errorMsg());
                if (loadCallback != null) {
                    loadCallback.onError("zf", posId);
                }
                AdLogger.log(adType, "zf" + "-" + posId + "-" + error.errorCode() + "-" + error.errorMsg());
            }

            @Override
            public void onAdReceive(ZFCJInterstitialAdInfo adInfo) {
                if (callbackDone) {
                    return;
                }
                callbackDone = true;
                if (interstitialAd == null) {
                    AdReporter.reportError("zf", posId, requestId, "ad=null");
                    AdLogger.log(adType, "zf" + "-" + posId + "-ad=null");
                    if (loadCallback != null) {
                        loadCallback.onError("zf", posId);
                    }
                    return;
                }
                // Checked because showInterstitial later calls showInterstitial on this object.
                if (adInfo == null) {
                    AdReporter.reportError("zf", posId, requestId, "adInfo=null");
                    AdLogger.log(adType, "zf" + "-" + posId + "-adInfo=null");
                    if (loadCallback != null) {
                        loadCallback.onError("zf", posId);
                    }
                    return;
                }
                // Stored before the bidding check, so showInterstitial finds this info even when
                // the floor check below ends the load with onError.
                interstitialAdInfo = adInfo;
                // 竞价判断
                if (bidding) {
                    if (interstitialAd.getZFCJBidPrice() < ecpm) {
                        AdReporter.reportError("zf", posId, requestId, "bidding-eCpm<后台设定");
                        AdLogger.log(adType, "zf" + "-" + posId + "-" + "bidding-eCpm<后台设定");
                        if (loadCallback != null) {
                            loadCallback.onError("zf", posId);
                        }
                        return;
                    }
                    ecpm = interstitialAd.getZFCJBidPrice();
                }
                zfReqId = interstitialAd.getZFCJReqId();
                // 折扣计算
                price = (int) (ecpm * ((10000 - discountRate) / 10000d));
                AdReporter.reportLoadSuccess("zf", price, discountRate, posId, requestId, "", "");
                if (loadCallback != null) {
                    loadCallback.onLoadSuccess("zf", posId, price);
                }
            }
        });
        // Starts the request; the receive or failure callback races the timeout armed above.
        interstitialAd.loadZFCJAd();
    }

    /**
     * Does nothing until an interstitial receive has stored its info, and again after release.
     */
    public void showInterstitial(Activity activity) {
        if (interstitialAdInfo != null) {
            interstitialAdInfo.showInterstitial(activity);
        }
    }

    /**
     * Checks the context as loadSplash does but without the shake switch. The first received ad is
     * rendered into a new container, which every listener callback passes to the caller.
     */
    public void loadNativeExpress(final Context context, final String cjNaId, final String posId, final String requestId,
                                  int imgWidth, int imgHeight, final CJNativeExpressListener listener, AdLoadCallback loadCallback) {
        loadListener = loadCallback;
        this.requestId = requestId;
        adType = "nativeExpress";
        AdLogger.log(bidding ? adType + "-load-bidding" : adType + "-load", "zf" + "-" + posId);
        AdReporter.reportRequest("zf", posId, requestId);
        if (context == null) {
            AdReporter.reportError("zf", posId, requestId, "context=null");
            AdLogger.log(adType, "zf" + "-" + posId + "-context=null");
            if (loadCallback != null) {
                loadCallback.onError("zf", posId);
            }
            return;
        }
        if (!(context instanceof Activity)) {
            AdReporter.reportError("zf", posId, requestId, "context no activity");
            AdLogger.log(adType, "zf" + "-" + posId + "-context no activity");
            if (loadCallback != null) {
                loadCallback.onError("zf", posId);
            }
            return;
        }
        final Activity activity = (Activity) context;
        callbackDone = false;
        // A new container for each load. Listener callbacks read this field, so they pass the
        // container of the latest load.
        nativeContainer = new FrameLayout(context);
        Message message = new Message();
        message.obj = posId;
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(message, 3000);
        nativeAd = new ZFCJNativeAd(activity);
        nativeAd.setZFCJAdId(posId);
        nativeAd.setZFCJAdListener(new ZFCJNativeAdListener() {

            @Override
            public void onAdReceive(List<ZFCJNativeAdInfo> adInfoList) {
                if (callbackDone) {
                    return;
                }
                callbackDone = true;
                // A null or empty list counts as a failure; when the list has several entries,
                // only the first one is used.
                if (adInfoList == null || adInfoList.size() == 0) {
                    AdReporter.reportError("zf", posId, requestId, "list=null");
                    AdLogger.log(adType, "zf" + "-" + posId + "-list=null");
                    if (loadCallback != null) {
                        loadCallback.onError("zf", posId);
                    }
                    return;
                }
                // Rendered before the bidding check, so the container already holds the ad even if
                // the floor check below then reports onError.
                ZFCJAdUtil.showZFCJNaiveAd(nativeContainer, adInfoList.get(0));
                // 竞价判断
                if (bidding) {
                    // Same floor rule as splash: a bid under ecpm ends the load with onError,
                    // otherwise the bid replaces ecpm.
                    if (nativeAd.getZFCJBidPrice() < ecpm) {
                        AdReporter.reportError("zf", posId, requestId, "bidding-eCpm<后台设定");
                        AdLogger.log(adType, "zf" + "-" + posId + "-" + "bidding-eCpm<后台设定");
                        if (loadCallback != null) {
                            loadCallback.onError("zf", posId);
                        }
                        return;
                    }
                    try {
                        ecpm = nativeAd.getZFCJBidPrice();
                    } catch (Exception e) {
                        ecpm = 0;
                    }
                }
                // Read after the bidding branch, so zfReqId changes only on a successful native
                // load.
                zfReqId = nativeAd.getZFCJReqId();
                // 折扣计算
                price = (int) (ecpm * ((10000 - discountRate) / 10000d));
                AdReporter.reportLoadSuccess("zf", price, discountRate, posId, requestId, "", "");
                if (loadCallback != null) {
                    loadCallback.onLoadSuccess("zf", posId, price);
                }
            }

            @Override
            public void onAdClick(ZFCJNativeAdInfo adInfo, String extra) {

            }

            // Passes nativeContainer rather than adInfo, so the caller receives the view it placed
            // in its layout.
            @Override
            public void onAdClick(ZFCJNativeAdInfo adInfo) {
                AdReporter.reportClick(context, cjNaId, "zf", posId, price, discountRate, extraId, requestId);
                if (listener != null) {
                    listener.onClick(nativeContainer);
                }
            }

            @Override
            public void onAdExpose(ZFCJNativeAdInfo adInfo) {
                AdReporter.reportShow(context, cjNaId, "zf", posId, price, discountRate, extraId, requestId, zfReqId, "", "");
                if (listener != null) {
                    listener.onShow(nativeContainer);
                }
            }

            @Override
            public void onAdClose(ZFCJNativeAdInfo adInfo) {
                if (listener != null) {
                    listener.onClose(nativeContainer);
                }
            }

            @Override
            public void onAdFailed(ZFCJAdError error) {
                if (callbackDone) {
                    return;
                }
                callbackDone = true;
                AdReporter.reportError("zf", posId, requestId, error.errorCode() + "-" + error.errorMsg());
                if (loadCallback != null) {
                    loadCallback.onError("zf", posId);
                }
                AdLogger.log(adType, "zf" + "-" + posId + "-" + error.errorCode() + "-" + error.errorMsg());
            }

            // A render failure counts as a load failure only while no outcome has been delivered;
            // after onLoadSuccess or a timeout it is dropped.
            @Override
            public void onRenderFailed(ZFCJNativeAdInfo adInfo, ZFCJAdError error) {
                if (callbackDone) {
                    return;
                }
                callbackDone = true;
                AdReporter.reportError("zf", posId, requestId, error.errorCode() + "-" + error.errorMsg());
                if (loadCallback != null) {
                    loadCallback.onError("zf", posId);
                }
                AdLogger.log(adType, "zf" + "-" + posId + "-" + error.errorCode() + "-" + error.errorMsg());
            }
        });
        // Starts the request; the first of receive, failure, render failure or the timeout decides
        // the outcome.
        nativeAd.loadZFCJAd();
    }

}
