/*
 * Public entry point for native ads: initialize builds a NativeAdLoader for the context and slot,
 * and two load paths then run against it. loadAd resets the loader, installs a fresh BiddingResult
 * and listener, starts the request and arms a timeout; results arrive later through the loader's
 * handler. loadBiddingAd instead parses a caller-supplied adm synchronously and reports on the
 * calling thread, gated by the loader's bidWaitMs.
 */
package cj.mobile.jt.core.nativead;

import android.content.Context;

import cj.mobile.jt.core.AdLoaderBase;
import cj.mobile.jt.core.JuTuiAdSlot;
import cj.mobile.jt.core.bidding.BiddingException;
import cj.mobile.jt.core.bidding.BiddingManager;
import cj.mobile.jt.core.modle.AdError;
import cj.mobile.jt.core.modle.AdErrorCode;
import cj.mobile.jt.core.modle.BiddingResult;
import cj.mobile.jt.core.AdContext;

public final class NativeAdManager extends AdLoaderBase {
	@Override
	public final void initialize(Context context, JuTuiAdSlot slot) {
			// 创建广告上下文与加载器
			AdContext adContext = new AdContext(context, slot);
			this.controller = new NativeAdLoader(adContext);
		this.initialized = true;
	}

	public final void loadAd(JuTuiNativeAdLoadListener listener) {
		// Without a controller, which only initialize creates, the call returns with no callback.
		if (controller == null) return;
		NativeAdLoader loader = (NativeAdLoader) controller;
		// Clears the old listener, result and queued messages first, so nothing from a previous
		// load reaches the new listener.
		loader.destroy();
		// 重置超时标志（允许被销毁后重新加载）
		loader.timedOut = false;
		// 重置加载状态（允许重新加载）
		loader.loadState.set(false);
		// 新建加载结果并发起请求
		int timeOut = loader.adContext.slot != null ? loader.adContext.slot.getFetchTime() : 0;
		BiddingResult bidding = new BiddingResult(loader.adContext.slot);
		// Assigned before load starts so that the incoming result messages match this instance in
		// the identity check.
		loader.loadResult = bidding;
		loader.listener = listener;
		if (loader.requestController != null) {
			loader.requestController.load(bidding);
		}
		if (timeOut > 0) {
			loader.handler.sendEmptyMessageDelayed(100, timeOut);
		}
	}

	/**
	 * 返回竞价 token；未初始化或已销毁时返回 null。
	 */
	public final String getBidToken() {
		if (!initialized || destroyed) return null;
		if (controller == null) return null;
		return ((NativeAdLoader) controller).getBidToken();
	}

	/**
	 * 用业务方提供的 adm 直接进行竞价。
	 * <p>解析出广告后走 {@code dispatchSuccess} 回调 listener。
	 *
	 * @param adm      竞价返回的 adm 字符串
	 * @param listener 加载回调
	 */
	public final void loadBiddingAd(String adm, JuTuiNativeAdLoadListener listener) {
		if (!initialized || destroyed) {
			if (listener != null) {
				listener.onAdLoadFail(new AdError.Builder().fromAdErrorCode(AdErrorCode.UNKNOWN).build());
			}
			return;
		}
		if (controller == null) return;
		NativeAdLoader loader = (NativeAdLoader) controller;
		loader.listener = listener;
		loader.loadState.set(false);
		loader.timedOut = false;
		// bidWaitMs acts as the readiness gate: zero or negative fails at once. Both the success
		// and exception paths reset it to 0, so a second call fails as not ready until it is set
		// positive again.
		if (loader.bidWaitMs <= 0) {
			// 竞价尚未就绪，直接回调失败
			if (listener != null && loader.loadState.compareAndSet(false, true)) {
				listener.onAdLoadFail(new AdError.Builder().fromAdErrorCode(AdErrorCode.BIDDING_NOT_READY).build());
			}
			return;
		}
		try {
			loader.loadResult = BiddingManager.bid(adm, loader.adContext.slot);
			// 竞价已使用，清零
			loader.bidWaitMs = 0L;
			if (loader.loadResult.ads == null || loader.loadResult.ads.isEmpty()) {
				// 解析结果中没有广告，按 adm 解析错误处理
				if (listener != null && loader.loadState.compareAndSet(false, true)) {
					listener.onAdLoadFail(new AdError.Builder().fromAdErrorCode(AdErrorCode.BIDDING_ADM_PARSE_ERROR).build());
				}
				return;
			}
			// Unlike loadAd, this path arms no timeout and clears no old messages, and
			// dispatchSuccess runs on the calling thread.
			loader.dispatchSuccess(loader.loadResult);
		} catch (BiddingException e) {
			// 竞价失败，同样清零
			loader.bidWaitMs = 0L;
			if (listener != null && loader.loadState.compareAndSet(false, true)) {
				listener.onAdLoadFail(new AdError.Builder().fromAdErrorCode(e.errorCode).build());
			}
		}
	}
}
