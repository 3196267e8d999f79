/*
 * Holds one loaded native ad and renders it into a template view once. render validates state and
 * runs NativeExpressRenderTask on the main thread. The task calls renderLayout, which builds the
 * view, sizes it, installs event and pre-draw listeners, binds click and close views and reports
 * onRenderSuccess. expressView and exposed are the shared state that blocks a second render, and
 * destroy releases the ad and detaches the view. The bidding methods forward to adData, with 0L or
 * null when it is absent.
 */
package cj.mobile.jt.core.nativeex;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cj.mobile.jt.common.log.Logger;
import cj.mobile.jt.common.utils.DensityUtils;
import cj.mobile.jt.common.utils.ThreadUtils;
import cj.mobile.jt.core.JuTuiAdSlot;
import cj.mobile.jt.core.modle.AdConfig;
import cj.mobile.jt.core.modle.AdConfigBuilder;
import cj.mobile.jt.core.modle.AdData;
import cj.mobile.jt.core.modle.AdError;
import cj.mobile.jt.core.modle.AdErrorCode;
import cj.mobile.jt.core.modle.AdTemplate;
import cj.mobile.jt.core.modle.IJuTuiBiddingAdData;
import cj.mobile.jt.core.nativead.JuTuiNativeAdData;
import cj.mobile.jt.core.utils.NativeTemplateRenderer;

import java.util.ArrayList;
import java.util.Map;

public class NativeExpressAd implements IJuTuiBiddingAdData {

	public final Context context;
	public final JuTuiAdSlot slot;
	public final JuTuiNativeAdData adData;
	public final AdConfig config;
	public FrameLayout expressView;
	public boolean destroyed;
	public boolean exposed;

	public NativeExpressAd(Context context, JuTuiAdSlot slot, JuTuiNativeAdData data) {
		this.context = context;
		this.slot = slot;
		this.adData = data;
		// A default config, passed to the NativeTemplateRenderer created in renderLayout.
		this.config = new AdConfigBuilder().build();
	}

	/**
	 * 触发模板渲染，渲染在主线程执行；成功/失败都回调 listener。
	 *
	 * <p>渲染过程中的异常由 {@link NativeExpressRenderTask} 捕获并回调 listener.onRenderFail。
	 */
	public void render(final JuTuiNativeExpressADListener interactionListener) {
		// Without a listener there is nowhere to report, so the call only logs.
		if (interactionListener == null) {
			Logger.warn("JuTuiNativeExpressAdItem render: interactionListener must not be null");
			return;
		}
		// Checked here and again in the task, since a posted task can run after destroy.
		if (destroyed) {
			notifyRenderFail(new AdError.Builder().fromAdErrorCode(AdErrorCode.RENDER_HAD_DESTROY).build(), interactionListener);
			return;
		}
		// 已渲染过则不再渲染
		if (expressView != null || exposed) {
			notifyRenderFail(new AdError.Builder().fromAdErrorCode(AdErrorCode.RENDER_HAD_EXPOSED).build(), interactionListener);
			return;
		}
		NativeExpressRenderTask task = new NativeExpressRenderTask(this, interactionListener);
		if (ThreadUtils.isMainThread()) {
			task.run();
		} else {
			ThreadUtils.mainHandler.post(task);
		}
	}

	/**
	 * 模板渲染。结果分流：
	 * <ul>
	 *   <li>成功 → listener.onRenderSuccess(view)</li>
	 *   <li>容器不是 ViewGroup → listener.onRenderFail(RENDER_LESS_CONTAINER)</li>
	 * </ul>
	 */
	public static void renderLayout(NativeExpressAd item, JuTuiNativeAdData data, AdData ad,
							  final JuTuiNativeExpressADListener listener) {
		final NativeExpressAd expressAd = item;
		NativeTemplateRenderer renderer = new NativeTemplateRenderer(item.config);
		FrameLayout view = renderer.createTemplateView(item.context, ad, item.slot);
		// createTemplateView is typed as FrameLayout, which is a ViewGroup, so this branch is
		// taken only when it returns null.
		if (!(view instanceof ViewGroup)) {
			notifyRenderFail(new AdError.Builder().fromAdErrorCode(AdErrorCode.RENDER_LESS_CONTAINER).build(), listener);
			return;
		}
		int targetWidth = item.slot.getExpressViewWidth();
		// The slot width goes unchanged to the pre-draw listener; only the height is applied
		// directly below.
		view.getViewTreeObserver().addOnPreDrawListener(new ExpressPreDrawListener(expressAd, view, targetWidth));
		int targetHeight = item.slot.getExpressViewHeight();
		// Only a positive slot height is applied, converted through dpToPx. A view without
		// LayoutParams first gets a MATCH_PARENT by WRAP_CONTENT base whose height is then
		// replaced.
		if (targetHeight > 0) {
			ViewGroup.LayoutParams params = view.getLayoutParams();
			if (params == null) {
				params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			}
			params.height = DensityUtils.dpToPx(item.context, targetHeight);
			view.setLayoutParams(params);
		}
		// Set before binding and the success callback, so if a later step throws, expressView
		// stays set and further render calls get RENDER_HAD_EXPOSED.
		item.expressView = view;
		item.exposed = false;
		data.setNativeAdEventListener(new ExpressEventListener(expressAd, listener));
		// 开启点击限制时，只把 CTA 子 View 作为可点击区域传给 bindAdToView
		AdTemplate tpl = ad.template;
		ArrayList<View> clkViews = null;
		// clkViews stays null when there is no template, when clickLimit is not 1, or when no
		// CTA-tagged view exists.
		if (tpl != null && tpl.clickLimit == 1) {
			View cta = findViewByTag(view, "jt_express_cta");
			if (cta == null) {
				// 找不到 CTA 时退回整卡可点击
				Logger.warn("JuTuiNativeExpressAdItem click-limit on but CTA not found, fallback to whole view");
			} else {
				clkViews = new ArrayList<>(1);
				clkViews.add(cta);
			}
		}
		// 定位模板内的关闭按钮，找不到时为 null
		View closeView = findViewByTag(view, "jt_express_close");
		data.bindAdToView(item.context, view, clkViews, closeView);
		listener.onRenderSuccess(view);
	}

	/** DFS 在视图树里找 tag 命中的 View；找不到返回 null。 */
	public static View findViewByTag(View root, String tag) {
		if (root == null) return null;
		// Pre-order search: the root is tested before its children, and children in index order,
		// so the first match in that order wins. A view whose tag is null never matches.
		if (tag.equals(root.getTag())) return root;
		if (root instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) root;
			int n = vg.getChildCount();
			for (int i = 0; i < n; i++) {
				View found = findViewByTag(vg.getChildAt(i), tag);
				if (found != null) return found;
			}
		}
		return null;
	}

	/**
	 * 回调渲染失败；err 为 null 时补默认 UNKNOWN。
	 */
	public static void notifyRenderFail(AdError err, JuTuiNativeExpressADListener listener) {
		if (listener == null) {
			return;
		}
		AdError safe = err != null
				? err
				: new AdError.Builder().fromAdErrorCode(AdErrorCode.UNKNOWN).build();
		listener.onRenderFail(safe);
	}

	public View getExpressAdView() {
		return expressView;
	}

	public boolean isValid() {
		// All three must hold; a destroyed item is invalid even if its data still reports valid.
		return !destroyed && adData != null && adData.isValid();
	}

	/** 释放广告数据，并把模板视图从父容器移除。 */
	public void destroy() {
		// Idempotent. Afterwards expressView is null and render rejects the item as destroyed.
		if (destroyed) return;
		destroyed = true;
		Logger.info("JuTuiNativeExpressAdItem destroy");
		if (adData != null) adData.destroy();
		// Detaches only when the parent is a ViewGroup; a view never added to a container is
		// simply dropped.
		if (expressView != null && expressView.getParent() instanceof ViewGroup) {
			((ViewGroup) expressView.getParent()).removeView(expressView);
		}
		expressView = null;
	}

	/**
	 * @return 底层 JuTuiNativeAdData，可能为 null
	 */
	public JuTuiNativeAdData getAdData() {
		return adData;
	}

	/**
	 * 生命周期透传给底层广告数据。
	 */
	public void onPause() {
		if (adData != null) adData.onPause();
	}

	public void onResume() {
		if (adData != null) adData.onResume();
	}

	// ---------------------------------------------------------------------
	// IJuTuiBiddingAdData — 竞价扩展接口；返回底层 adData 的竞价信息，保持一致
	// ---------------------------------------------------------------------

	/**
	 * 底层广告数据的 ecpm；无数据时返回 0L。
	 */
	@Override
	public long getEcpm() {
		return adData != null ? adData.getEcpm() : 0L;
	}

	/**
	 * 底层广告数据的扩展字段；无数据时返回 null。
	 */
	@Override
	public Map<String, String> getExtra() {
		return adData != null ? adData.getExtra() : null;
	}

	@Override
	public void notifyWin(float secondPriceCpm) {
		if (adData != null) adData.notifyWin(secondPriceCpm);
	}

	@Override
	public void notifyLoss(float winningPriceCpm, IJuTuiBiddingAdData.LOSS_REASON reason, String winningADNId) {
		if (adData != null) adData.notifyLoss(winningPriceCpm, reason, winningADNId);
	}

}
