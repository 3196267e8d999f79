/*
 * Public entry point for an interstitial ad: it creates an InterstitialAdLoader for the slot and
 * passes loads, bidding loads and show calls on to it. Calls made off the main thread are posted
 * to ThreadUtils.mainHandler as runnables, so the loader always runs on the main thread. Problems
 * found before delegation are reported to the listener as onNoAd: INIT_FAIL when the loader is not
 * ready, and RENDER_INVALID_CONTAINER for a null or finishing activity.
 */
package cj.mobile.jt.core.interstitial;

import android.app.Activity;
import android.content.Context;

import cj.mobile.jt.common.log.Logger;
import cj.mobile.jt.common.utils.ThreadUtils;
import cj.mobile.jt.core.JuTuiAdSlot;
import cj.mobile.jt.core.interfaces.IJuTuiMaterialData;
import cj.mobile.jt.core.modle.AdError;
import cj.mobile.jt.core.modle.AdErrorCode;

public class JuTuiInterstitialAd {
    public final JuTuiAdSlot adSlot;
    public final JuTuiInterstitialListener listener;

    public InterstitialAdLoader loader;

    public JuTuiInterstitialAd(Context context, JuTuiAdSlot adSlot, JuTuiInterstitialListener listener) {
        this.adSlot = adSlot;
        this.listener = listener;

        // The loader is created and set up in the constructor, so it exists before any public
        // call.
        initLoader(context);
    }

    public final void initLoader(Context context) {
        loader = new InterstitialAdLoader();
        loader.setup(context, adSlot);
    }

    public final void destroy() {
        Logger.info("Destroying interstitial ad");
        if (loader != null) {
            loader.release();
        }
    }

    public String getBiddingToken() {
        // Returns null instead of a token when the loader is missing or not ready.
        if (loader == null || !loader.isReady()) {
            return null;
        }
        return loader.getBiddingToken();
    }

    public final IJuTuiMaterialData getMaterialData() {
        if (loader != null && loader.controller != null) {
            return loader.controller.materialData;
        }
        return null;
    }

    public final boolean isValid() {
        if (loader != null && loader.controller != null) {
            return loader.controller.isValid();
        }
        return false;
    }

    public void loadAd() {
        // When the loader is not ready this returns without any callback, unlike loadBiddingAd,
        // which reports INIT_FAIL.
        if (loader.isReady()) {
            Logger.info("load interstitial ad");
            if (ThreadUtils.isMainThread()) {
                loader.loadAd(listener);
            } else {
                // Posting defers the load until the main looper runs it, so the listener's
                // callbacks come after this method has returned.
                ThreadUtils.mainHandler.post(new LoadRunnable(this));
            }
        }
    }

    public void loadBiddingAd(String biddingResponse) {
        if (loader == null || !loader.isReady()) {
            if (listener != null) {
                listener.onNoAd(new AdError.Builder()
                        .fromAdErrorCode(AdErrorCode.INIT_FAIL)
                        .build());
            }
            return;
        }

        if (ThreadUtils.isMainThread()) {
            loader.loadBiddingAd(biddingResponse, listener);
        } else {
            ThreadUtils.mainHandler.post(new LoadBiddingRunnable(this, biddingResponse));
        }
    }

    public void show(Activity activity) {
        Logger.info("show interstitial ad");
        // The activity is checked before the loader, so an invalid activity is reported even when
        // there is no loader.
        if (activity == null || activity.isFinishing()) {
            Logger.warn("上下文无效");
            if (this.listener != null) {
                listener.onNoAd(new AdError.Builder()
                        .fromAdErrorCode(AdErrorCode.RENDER_INVALID_CONTAINER)
                        .build());
            }
            return;
        }

        if (loader == null) {
            return;
        }

        if (!loader.isReady()) {
            Logger.warn("展示广告前请,请先初始化SDK");
            if (this.listener != null) {
                listener.onNoAd(new AdError.Builder()
                        .fromAdErrorCode(AdErrorCode.INIT_FAIL)
                        .build());
            }
            return;
        }

        if (ThreadUtils.isMainThread()) {
            loader.show(activity);
        } else {
            ThreadUtils.mainHandler.post(new ShowRunnable(this, activity));
        }
    }

}
