/*
 * Runs one native ad load on the main thread and turns its outcome into at most one listener
 * callback. The manager sets listener and loadResult, starts the request through requestController
 * (which is built with this loader's handler) and may queue a delayed message 100. handleMessage
 * then receives timeout 100, success 301 or failure 302. The inherited loadState flips from false
 * to true once per load and decides which path reports; timedOut backs it up for results already
 * queued. destroy clears listener, result and the queue, so the manager calls it before every new
 * load.
 */
package cj.mobile.jt.core.nativead;

import android.os.Looper;
import android.os.Message;

import cj.mobile.jt.common.log.Logger;
import cj.mobile.jt.common.utils.ErrorReporter;
import cj.mobile.jt.common.utils.MainLooperHandler;
import cj.mobile.jt.common.utils.MessageCallback;
import cj.mobile.jt.common.utils.MessageHandler;
import cj.mobile.jt.core.AdContext;
import cj.mobile.jt.core.AdController;
import cj.mobile.jt.core.controller.RequestController;
import cj.mobile.jt.core.modle.AdData;
import cj.mobile.jt.core.modle.AdError;
import cj.mobile.jt.core.modle.AdErrorCode;
import cj.mobile.jt.core.modle.BiddingResult;
import cj.mobile.jt.core.nativead.convert.NativeAdConverter;

import java.util.ArrayList;

public final class NativeAdLoader extends AdController implements MessageCallback {

	/** 超时置 true 后，主线程里已排队的结果消息仍可能出队，dispatch* 须先查这里，保证超时后只回调一次。 */
	public volatile boolean timedOut = false;  //加载超时标识变量
	public JuTuiNativeAdLoadListener listener;   // 用于回调通知外部加载结果的监听器
	/**
	 * This object's identity marks the current load: handleMessage drops any 301 or 302 message
	 * whose obj is not this same instance.
	 */
	public BiddingResult loadResult;  // 广告加载结果数据对象，包含加载过程中的相关信息
	/**
	 * Built on the main looper with this loader as its callback. It is also handed to
	 * RequestController and used to schedule and cancel timeout message 100.
	 */
	public final MessageHandler handler = new MainLooperHandler(Looper.getMainLooper(), this).build();  // 消息处理器，用于在主线程中处理异步消息
	public final RequestController requestController;   // 负责具体执行广告请求操作的控制器

	/**
		 * 构造函数，用于初始化 NativeAdLoader 实例
		 * 
		 * @param adContext 广告上下文对象，包含广告加载所需的各种信息
		 */
		public NativeAdLoader(AdContext adContext) {
			super(adContext);
			this.requestController = new RequestController(adContext.getContext(), handler);
		}

	@Override
	public final void handleMessage(Message msg) {
		BiddingResult data;
		switch (msg.what) {
			case 100: // 加载超时
				// Set before loadState is checked, so even when a result already won, later
				// dispatch calls for this load return early.
				timedOut = true;
				if (handler != null) {
					handler.removeMessages(100);
				}
				Logger.info("load native advert outTime");
				// Reports only if no result has been dispatched yet. Otherwise the timeout does
				// nothing beyond setting the flag and logging.
				if (loadState.compareAndSet(false, true)) {
					if (listener != null) {
						listener.onAdLoadFail(new AdError.Builder().fromAdErrorCode(AdErrorCode.TIMEOUT).build());
					}
					if (loadResult != null) {
					Logger.info("report fetch time out " + loadResult.requestId);
					// Reports the request id with code 13; skipped when destroy has already
					// cleared loadResult.
					ErrorReporter.report(loadResult.requestId, 13);
				}
				}
				break;
			case 301: // 加载成功
				data = (msg.obj instanceof BiddingResult) ? (BiddingResult) msg.obj : null;
				// This is a reference comparison, not equals: a result from an earlier load, or
				// any result arriving after destroy nulled loadResult, is discarded.
				if (data != loadResult) {
					Logger.info("drop stale MSG_LOAD_SUCCESS");
					break;
				}
				// A matching result with a null or empty ad list takes the failure path, which
				// uses its error or falls back to NO_FILL.
				if (data != null && data.ads != null && !data.ads.isEmpty()) {
					dispatchSuccess(data);
				} else {
					dispatchFailure(data);
				}
				break;
			case 302: // 加载失败
				data = (msg.obj instanceof BiddingResult) ? (BiddingResult) msg.obj : null;
				if (data != loadResult) {
					Logger.info("drop stale MSG_LOAD_FAIL");
					break;
				}
				dispatchFailure(data);
				break;
		}
	}

	public final void dispatchSuccess(BiddingResult data) {
		// Checks timedOut first, then claims loadState; the winner cancels the pending timeout.
		// loadBiddingAd also calls this directly, bypassing the message queue.
		if (timedOut || !loadState.compareAndSet(false, true)) {
			return;
		}
		if (handler != null) {
			handler.removeMessages(100);
		}
		if (data == null) {
			if (listener != null) {
				listener.onAdLoadFail(new AdError.Builder().fromAdErrorCode(AdErrorCode.NO_FILL).build());
			}
			return;
		}
		Logger.info("call back onLoadedSuccess");
		// Wraps each raw AdData in a NativeAdDataImpl in list order; for example, three ads give a
		// three-element list.
		ArrayList<JuTuiNativeAdData> receiveAds = new ArrayList<>(data.ads.size());
		for (AdData src : data.ads) {
			new NativeAdConverter();
			receiveAds.add(new NativeAdDataImpl(src));
		}

		if (listener != null) {
			listener.onAdLoadSuccess(receiveAds);
		}
	}

	public final void dispatchFailure(BiddingResult data) {
		if (timedOut || !loadState.compareAndSet(false, true)) {
			return;
		}
		Logger.info("load advert fail");
		if (handler != null) {
			handler.removeMessages(100);
		}
		if (listener != null) {
			// Prefers the error carried by the result; a null result and a null error both become
			// NO_FILL.
			AdError error = data != null ? data.error : null;
			if (error == null) {
				error = new AdError.Builder().fromAdErrorCode(AdErrorCode.NO_FILL).build();
			}
			Logger.info("onLoadedFail " + error.getMessage() + " index = " + error.getCode());
			listener.onAdLoadFail(error);
		}
	}

	/** 清空监听与加载结果，并移除所有待处理的消息。 */
	@Override
	public final void destroy() {
		this.listener = null;
		// Dropping the reference also makes any message for this load that is still posted fail
		// the identity check in handleMessage.
		if (this.loadResult != null) {
			// A bidding result parsed without ads has a null list.
			if (this.loadResult.ads != null) {
				this.loadResult.ads.clear();
			}
			this.loadResult = null;
		}
		// 清空消息队列，已排队的结果不再被处理
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
	}
}
