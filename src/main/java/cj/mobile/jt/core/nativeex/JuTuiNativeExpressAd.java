/*
 * Wraps NativeAdManager for template-rendered native ads. The constructor creates and initializes
 * the manager, loadAd validates state and starts a load with the shared delegate as listener, and
 * destroy tears the manager down once. Failures detected before a load starts are reported
 * straight to listener through notifyLoadFail.
 */
package cj.mobile.jt.core.nativeex;

import android.content.Context;

import cj.mobile.jt.common.log.Logger;
import cj.mobile.jt.common.utils.ThreadUtils;
import cj.mobile.jt.core.JuTuiAdSdk;
import cj.mobile.jt.core.JuTuiAdSlot;
import cj.mobile.jt.core.modle.AdError;
import cj.mobile.jt.core.modle.AdErrorCode;
import cj.mobile.jt.core.nativead.NativeAdManager;

/**
 * 模板渲染（非自渲染）的原生模板广告加载器。
 *
 * <p>构造时完成初始化；{@link #loadAd()} 在主线程发起加载，结果通过
 * {@link JuTuiNativeExpressAdLoadListener} 回调。
 */
public class JuTuiNativeExpressAd {
	public final Context context;
	public final JuTuiAdSlot slot;
	public final JuTuiNativeExpressAdLoadListener listener;
	public final NativeAdManager loader;
	/**
	 * A single delegate is reused for every load; it is the listener the manager's loader calls
	 * back.
	 */
	public final ExpressAdDelegate delegate = new ExpressAdDelegate(this);
	public boolean destroyed;
	public JuTuiNativeExpressAd(Context context,
							   JuTuiAdSlot slot,
							   JuTuiNativeExpressAdLoadListener listener) {
		Logger.info("JuTuiNativeExpressAD create");
		this.context = context;
		this.slot = slot;
		this.listener = listener;
		this.loader = new NativeAdManager();
		loader.init(context, slot);
	}

	public final void notifyLoadFail(AdError err) {
		if (listener == null) return;
		// A null error is replaced by UNKNOWN, so the listener never receives null here.
		listener.onAdLoadFail(err != null
				? err
				: new AdError.Builder().fromAdErrorCode(AdErrorCode.UNKNOWN).build());
	}

	public void destroy() {
		// The flag makes destroy idempotent and makes later loadAd calls fail with UNKNOWN.
		if (destroyed) return;
		destroyed = true;
		Logger.info("JuTuiNativeExpressAD destroy");
		loader.destroy();
	}

	public void loadAd() {
		// Checks run in this order: destroyed gives UNKNOWN, while an uninitialized SDK and an
		// uninitialized manager both give INIT_FAIL.
		if (destroyed) {
			notifyLoadFail(new AdError.Builder().fromAdErrorCode(AdErrorCode.UNKNOWN).build());
			return;
		}
		if (!JuTuiAdSdk.isInitComplete()) {
			notifyLoadFail(new AdError.Builder().fromAdErrorCode(AdErrorCode.INIT_FAIL).build());
			return;
		}
		if (!loader.isInitialized()) {
			notifyLoadFail(new AdError.Builder().fromAdErrorCode(AdErrorCode.INIT_FAIL).build());
			return;
		}
		Logger.info("JuTuiNativeExpressAD loadAd");
		if (ThreadUtils.isMainThread()) {
			// Already on the main thread, so the load starts inline with no posting delay.
			loader.loadAd(delegate);
		} else {
			// 不在主线程时切到主线程加载
			ThreadUtils.mainHandler.post(new ExpressLoadTask(this));
		}
	}
}
