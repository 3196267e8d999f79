/*
 * Holds the ad data, callback, slot and click-tracking event for a templated ad whose layout, of
 * type T, is supplied by subclasses, which also add it to a container and clear it. The key logic
 * is click validation: checkPositionOnTarget compares the recorded click point with the on-screen
 * areas of the layout's hot region and shake view. Shake-view access and the splash countdown are
 * forwarded to the layout when one is present.
 */
package cj.mobile.jt.core.interfaces;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import cj.mobile.jt.common.track.event.ClickTrackingEvent;
import cj.mobile.jt.common.utils.RectUtils;
import cj.mobile.jt.core.JuTuiAdSlot;
import cj.mobile.jt.core.controller.TouchEventHandler;
import cj.mobile.jt.core.modle.AdData;
import cj.mobile.jt.core.ui.widget.AbsExpressContainer;
import cj.mobile.jt.core.ui.widget.BaseSplashLayout;
import cj.mobile.jt.core.ui.widget.ShakeView;

/**
 * 原生模板渲染类
 *
 */
public abstract class ApiExpressContainerHolder<T extends AbsExpressContainer> {
    /**
     * 对应广告数据item
     */
    protected AdData adData;
    /**
     * 嵌入式广告容器界面
     */
    public T adLayout;
    public boolean hadCompleteOfCount = false;
    /**
     * 广告动力触摸事件监测器
     */
    protected TouchEventHandler touchEventHandler;
    protected View adView;
    protected ApiExpressAdLoadListener callback;
    protected ClickTrackingEvent clickTrackingEvent;

    protected JuTuiAdSlot adSlot;

    public ApiExpressContainerHolder(AdData adData, ApiExpressAdLoadListener callback, JuTuiAdSlot adSlot)
    {
        // With null adData every field stays null, so trackingEvent returns null and
        // checkPositionOnTarget, having no recorded click, counts any click as normal.
        if (adData == null) return;

        this.adData = adData;
        this.callback = callback;
        // Type 3 and the ad's click URL seed the event whose clickX and clickY are later compared
        // against the layout regions.
        clickTrackingEvent = new ClickTrackingEvent(3, adData.getClickUrl());

        this.adSlot = adSlot;
    }

    /**
     * 获取热区
     */
    private Rect getHotRegionRect() {
        if (adLayout != null && adLayout.getHotRegionView() != null) {
            Rect rect = new Rect();
            // getGlobalVisibleRect fills in the visible part of the view in window coordinates; a
            // view that is hidden or off screen still yields a Rect here.
            adLayout.getHotRegionView().getGlobalVisibleRect(rect);
            return rect;
        }
        return null;
    }

    /**
     * 获取摇一摇区域
     */
    private Rect getShakeRegionRect() {
        if (adLayout != null && adLayout.getShakeView() != null) {
            Rect rect = new Rect();
            adLayout.getShakeView().getGlobalVisibleRect(rect);
            return rect;
        }
        return null;
    }

    /**
     * 触摸的位置点是否在被点击的区域，true为正常点击，false是异常点击
     */
    public boolean checkPositionOnTarget() {
        Rect shakeRect = getShakeRegionRect();
        Rect hotRect = getHotRegionRect();
        // A click is accepted outright when there is no region to test or no recorded click to
        // test against.
        if (hotRect == null && shakeRect == null || clickTrackingEvent == null) {
            return true;
        }

        if (adData != null) {
            // Both rectangles are scaled by the device density from the ad data before the
            // comparison, so the regions are expressed in the same units as the recorded click
            // coordinates.
            float scale = (float) adData.deviceInfo.density;
            shakeRect = RectUtils.scale(shakeRect, scale);
            hotRect = RectUtils.scale(hotRect, scale);
        }

        Rect[] scaledRects = new Rect[]{shakeRect, hotRect};
        Point touchPoint = new Point(clickTrackingEvent.clickX, clickTrackingEvent.clickY);
        //只要有一个位置满足点击要求，就算是合法点击
        for (Rect rect : scaledRects) {
            // Null entries are skipped, so a layout that has only one of the two regions is judged
            // by that region alone.
            if (rect != null && rect.contains(touchPoint.x, touchPoint.y)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 返回广告view
     */
    public View getAdView() {
        return adView;
    }

    public abstract void addViewToContainer(ViewGroup container);

    public abstract void clear();

    public ShakeView getShakeView() {
        if (adLayout != null) {
            return adLayout.getShakeView();
        }
        return null;
    }

    public void startCountdown() {
        // Only splash layouts have a countdown; for any other layout type this does nothing.
        if (adLayout instanceof BaseSplashLayout) {
            ((BaseSplashLayout) adLayout).startCountdown();
        }
    }

    public ClickTrackingEvent trackingEvent() {
        return clickTrackingEvent;
    }
}
