/*
 * Builds and drives an InterstitialAdController for the normal and bidding load paths and for
 * show. Every load first clears the controller's material and response flag and installs the
 * listener. If the loader is not initialised or has been released, the listener gets UNKNOWN; if
 * the controller is null, the call returns with no callback. In bidding mode the controller's
 * responded flag, an atomic boolean, ensures at most one onNoAd per load. show plays the first
 * cached material item and reports a show error when there is none.
 */
package cj.mobile.jt.core.interstitial;

import android.app.Activity;
import android.content.Context;

import cj.mobile.jt.common.log.Logger;
import cj.mobile.jt.core.AdLoaderBase;
import cj.mobile.jt.core.JuTuiAdSlot;
import cj.mobile.jt.core.AdContext;
import cj.mobile.jt.core.bidding.BiddingException;
import cj.mobile.jt.core.bidding.BiddingManager;
import cj.mobile.jt.core.controller.AdLoader;
import cj.mobile.jt.core.interfaces.InteractionListener;
import cj.mobile.jt.core.modle.AdError;
import cj.mobile.jt.core.modle.AdErrorCode;
import cj.mobile.jt.core.modle.BiddingResult;

public final class InterstitialAdLoader extends AdLoaderBase {
    @Override
    public final void init(Context context, JuTuiAdSlot adSlot) {
        AdContext adContext = new AdContext(context, adSlot);
        // The controller wraps a new AdContext made from this context and slot; getBiddingToken
        // and both load paths depend on it.
        controller = new InterstitialAdController(adContext);
        initialized = true;
    }

    public final String getBiddingToken() {
        if (!initialized || released || controller == null) {
            return null;
        }
        return ((InterstitialAdController)controller).getToken();
    }

    public final void loadBiddingAd(String rtbToken, Object listener) {
        JuTuiInterstitialListener mListener = (JuTuiInterstitialListener) listener;
        if (!initialized || released) {
            if (mListener != null) {
                mListener.onNoAd(new AdError.Builder()
                        .fromAdErrorCode(AdErrorCode.UNKNOWN)
                        .build());
            }
            return;
        }
        if (controller == null) {
            return;
        }

        InterstitialAdController interstitialAdController = (InterstitialAdController) controller;
        interstitialAdController.listener = mListener;
        interstitialAdController.materialData = null;
        interstitialAdController.responded.set(false);

        // A positive biddingTimeout is what allows a bidding load; it is reset to 0 whether the
        // token resolves or throws, so one timeout value serves a single bidding attempt.
        if (interstitialAdController.biddingTimeout > 0) {
            try {
                BiddingResult result = BiddingManager.resolve(rtbToken, interstitialAdController.adContext.biddingId);
                interstitialAdController.biddingTimeout = 0;
                interstitialAdController.adLoader.load(result, new InterstitialLoadListener(interstitialAdController));
            } catch (BiddingException e) {
                interstitialAdController.biddingTimeout = 0;
                // The compareAndSet lets only the first failure for this load reach the listener,
                // even if another path has already responded.
                if (mListener != null && interstitialAdController.responded.compareAndSet(false, true)) {
                    mListener.onNoAd(new AdError.Builder()
                            .fromAdErrorCode(e.errorCode)
                            .build());
                }
            }
        } else {
            if (mListener != null && interstitialAdController.responded.compareAndSet(false, true)) {
                mListener.onNoAd(new AdError.Builder()
                        .fromAdErrorCode(AdErrorCode.BIDDING_NOT_READY)
                        .build());
            }
        }
    }

    public final void loadAd(Object listener) {
        JuTuiInterstitialListener mListener = (JuTuiInterstitialListener) listener;
        if (!initialized || released) {
            if (mListener != null) {
                mListener.onNoAd(new AdError.Builder()
                        .fromAdErrorCode(AdErrorCode.UNKNOWN)
                        .build());
            }
            return;
        }
        if (controller == null) {
            return;
        }

        InterstitialAdController interstitialAdController = (InterstitialAdController) controller;
        // Clearing destroyed lets a controller that was destroyed before accept a fresh normal
        // load; the bidding path does not reset it.
        interstitialAdController.destroyed = false;
        interstitialAdController.listener = mListener;
        interstitialAdController.materialData = null;
        interstitialAdController.responded.set(false);

        interstitialAdController.adLoader.load(new InterstitialLoadListener(interstitialAdController));
    }

    public final void show(Activity activity) {
        if (controller == null) {
            return;
        }

        InterstitialAdController interstitialAdController = (InterstitialAdController) controller;

        Logger.info("execute show interstitial ad");
        // An empty or missing material list is reported as RENDER_TIMEOUT through onShowError, not
        // through onNoAd.
        if (interstitialAdController.materialList.items == null || interstitialAdController.materialList.items.isEmpty()) {
            InteractionListener listener = interstitialAdController.listener;
            if (listener != null) {
                listener.onShowError(new AdError.Builder()
                        .fromAdErrorCode(AdErrorCode.RENDER_TIMEOUT)
                        .build());
            }
            return;
        }

        // The start time is stored in the controller's statistics map, which destroy clears.
        interstitialAdController.statistics.values.put("show_start", System.currentTimeMillis());
        Logger.info("开始展示广告");

        AdLoader adLoader = null;
        if (interstitialAdController.materialList.items != null && !interstitialAdController.materialList.items.isEmpty()) {
            // Only the first material item is shown; it is cast to AdLoader.
            adLoader = (AdLoader) interstitialAdController.materialList.items.get(0);
        }
        if (adLoader != null) {
            adLoader.show(activity);
        }
    }
}
