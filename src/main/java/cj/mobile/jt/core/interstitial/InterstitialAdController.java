/*
 * Keeps the state of one interstitial ad slot and forwards load results to the app's
 * JuTuiInterstitialListener. destroy releases the loader and clears the cached material, listener
 * and flags only once, because the volatile destroyed flag is set first;
 * InterstitialAdLoader.loadAd resets that flag so the controller can be reused. isValid is true
 * only when loaded is set and ready is not.
 */
package cj.mobile.jt.core.interstitial;

import cj.mobile.jt.common.log.Logger;
import cj.mobile.jt.core.AdControllerBase;
import cj.mobile.jt.core.AdContext;
import cj.mobile.jt.core.modle.AdError;
import cj.mobile.jt.core.modle.IJuTuiBiddingAdData;

public final class InterstitialAdController extends AdControllerBase {
    public boolean ready;
    public volatile boolean destroyed;

    public JuTuiInterstitialListener listener;

    public InterstitialAdController(AdContext adContext) {
        super(adContext);
    }

    @Override
    public final void onAdLoaded(IJuTuiBiddingAdData adData) {
        if (listener != null) {
            listener.onAdLoaded(adData);
        }
    }

    @Override
    public final void destroy() {
        if (destroyed) return;
        destroyed = true;
        Logger.info("Destroying interstitial");

        materialList.clear();

        statistics.values.clear();

        adLoader.release();

        listener = null;
        ready = false;
        loaded = false;
        materialData = null;
    }

    @Override
    public final boolean isValid() {
        return !ready && loaded;
    }

    @Override
    public final void onAdError(AdError error) {
        if (listener != null) {
            listener.onNoAd(error);
        }
    }

}
