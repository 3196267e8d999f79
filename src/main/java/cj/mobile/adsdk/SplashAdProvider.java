/*
 * Supplies the views for splash ads: a full-screen SplashAdView as the container, and a template
 * that SplashUtil chooses from the current ad. Both template paths inflate the same stub layout
 * into the container before wrapping it, so the container must already exist when the template is
 * requested.
 */
package cj.mobile.adsdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cj.mobile.wm.appsdkdex.R;

import com.talnobex.insightvision.openadsdk.api.AdSlot;
import com.talnobex.insightvision.openadsdk.api.INativeAd;
import com.talnobex.insightvision.openadsdk.api.listener.ITemplateInteractionListener;
import com.talnobex.insightvision.openadsdk.template.base.BaseTemplateView;
import com.talnobex.insightvision.openadsdk.template.rendering.splash.SplashAdView;
import com.talnobex.insightvision.openadsdk.view.InsightAdView;

public class SplashAdProvider extends TemplateProvider {

    public boolean preferLocal;

    public SplashAdProvider(Context context, AdSlot slot, INativeAd item, boolean preferLocal, ITemplateInteractionListener listener) {
        super(context, slot, item, listener);
        this.preferLocal = preferLocal;
    }

    @Override
    public InsightAdView createAdView(Context context) {
        SplashAdView splashView = new SplashAdView(this.context);
        // Match-parent in both directions makes the splash container fill whatever parent it is
        // added to.
        splashView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return splashView;
    }

    @Override
    public BaseTemplateView createTemplateView(Context context) {
        return createView();
    }


    private SplashTemplate createView() {
        // The choice between the two templates rests only on the ad data passed to SplashUtil.
        if (SplashUtil.usePrimaryTemplate(nativeAd)) {
            return createPrimaryTemplate();
        } else {
            return createSecondaryTemplate();
        }
    }

    private SplashTemplate createPrimaryTemplate() {
        View view = LayoutInflater.from(context).inflate(R.layout.fanti_xadsdk_layout_splash_ad_stub_default, null);
        adView.addView(view);
        // The cast needs adView to be the SplashAdView that createAdView returns; the inflated
        // stub is added to it before the template receives it.
        return new PrimarySplashTemplate(context, (SplashAdView) adView, interactionListener, nativeAd);
    }

    private SplashTemplate createSecondaryTemplate() {
        View view = LayoutInflater.from(context).inflate(R.layout.fanti_xadsdk_layout_splash_ad_stub_default, null);
        adView.addView(view);
        return new SecondarySplashTemplate(context, (SplashAdView) adView, interactionListener, nativeAd);
    }

}
