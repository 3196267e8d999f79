/*
 * Runnable that performs one render of a NativeExpressAd and reports the outcome to the listener.
 * It rechecks destroyed and a null adData, then hands the raw AdData to renderLayout; any
 * Throwable is logged and turned into RENDER_FAIL.
 */
package cj.mobile.jt.core.nativeex;

import cj.mobile.jt.common.log.Logger;
import cj.mobile.jt.core.modle.AdData;
import cj.mobile.jt.core.modle.AdError;
import cj.mobile.jt.core.modle.AdErrorCode;
import cj.mobile.jt.core.nativead.JuTuiNativeAdData;

public final class NativeExpressRenderTask implements Runnable {
        public final NativeExpressAd expressAd;
        public final JuTuiNativeExpressADListener listener;

        public NativeExpressRenderTask(NativeExpressAd item, JuTuiNativeExpressADListener listener) {
            this.expressAd = item;
            this.listener = listener;
        }

        @Override
        public final void run() {
            try {
                // Needed even though render checked it: when the task is posted to the main
                // handler, destroy may run before it.
                if (expressAd.destroyed) {
                    NativeExpressAd.notifyRenderFail(new AdError.Builder().fromAdErrorCode(AdErrorCode.RENDER_HAD_DESTROY).build(), listener);
                    return;
                }
                JuTuiNativeAdData data = expressAd.adData;
                if (data == null) {
                    // Reached only when the item was built without ad data, since adData is final.
                    NativeExpressAd.notifyRenderFail(new AdError.Builder().fromAdErrorCode(AdErrorCode.RENDER_NO_LOADER).build(), listener);
                    return;
                }
                AdData ad = data.getRawAdData();
                NativeExpressAd.renderLayout(expressAd, expressAd.adData, ad, listener);
            } catch (Throwable t) {
                t.printStackTrace();
                Logger.warn("JuTuiNativeExpressAdItem render fail: " + t.getMessage());
                NativeExpressAd.notifyRenderFail(new AdError.Builder().fromAdErrorCode(AdErrorCode.RENDER_FAIL).build(), listener);
            }
        }
    }
