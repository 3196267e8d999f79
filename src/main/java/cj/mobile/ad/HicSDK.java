/*
 * Loads an icon ad through the BHAdSdk service ad, reports each step to AdReporter and passes the
 * outcome to two listeners. The chained with... setters fix the floor, discount, bidding mode and
 * display options that loadIcon and its callbacks read later. loadIcon stores the callback,
 * request id and context in shared fields, starts a 3-second main-looper timer, builds a
 * FrameLayout container with a BHServiceAd inside and starts the load. Whichever of receive,
 * failure or timeout arrives first sets done and alone reaches itemListener; the other two then
 * return without acting. Click, close and expose events go to iconListener, and clicks and
 * exposures are reported with the stored price.
 */
package cj.mobile.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import cj.mobile.listener.CJIconListener;
import cj.mobile.util.AdLoadCallback;
import cj.mobile.util.AdLogger;
import cj.mobile.util.AdReporter;

import com.hxad.sdk.ling.ic.bh.BHAdSdk;
import com.hxad.sdk.ling.ic.bh.ad.bean.BHAdInfo;
import com.hxad.sdk.ling.ic.bh.ad.impl.BHServiceAd;
import com.hxad.sdk.ling.ic.bh.ad.listener.BHBannerAdListener;
import com.hxad.sdk.ling.ic.bh.exception.BHAdError;

public class HicSDK {

    public Context context;
    public AdLoadCallback listener;
    /**
     * Set by withBidFloor; in bidding mode each accepted receive overwrites it with the returned
     * bid price, which then stays the floor for any later load unless it is set again.
     */
    public int bidFloor;
    /** The discounted price of the latest load, which is reported and shown. */
    public int price;
    public int discount;
    public boolean bidding;
    public String adType;
    public String requestId;
    /**
     * Shared latch between the timer and the ad callbacks; loadIcon clears it only after the
     * context check passes.
     */
    public boolean done;
    public boolean showClose;
    public boolean fullLandingToggle=true;
    public boolean landingDirection=true;
    /**
     * Set only by the timer handler, when it and not the ad library ended the load.
     */
    public boolean timedOut;
    // 超时未回调时按失败处理
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {@Override public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String posId = (String) msg.obj;
        // If a receive or failure already arrived, the timeout is ignored; otherwise it claims the
        // load so a late library callback is dropped.
        if (!done) {
            timedOut = true;
            done = true;
            AdLogger.log(adType,"hic-" + posId + "----timeOut");
            AdReporter.reportError("hic", posId, requestId, "timeOut");
            if (listener != null) {
                listener.onError("hic", posId);
            }
        }
    }};

    public FrameLayout container;

    /**
     * Returns this for chaining; the value is read when a load is received, so it must be set
     * before loadIcon.
     */
    public HicSDK withBidFloor(int bidFloor) {
        this.bidFloor = bidFloor;
        return this;
    }

    /**
     * 初始化sdk
     */
    public void initSdk(Context context, String appId,String baseUrl) {
        //设置接口地址
        if(baseUrl==null||baseUrl.equals("")){
            BHAdSdk.getInstance().setBHBaseHttp("http://ad.baihemob.com");
        }else{
            BHAdSdk.getInstance().setBHBaseHttp(baseUrl);
        }
        // The base address is set before initBH is called.
        BHAdSdk.getInstance().initBH(context,appId);
    }

    /**
     * 获取容器父View
     */
    public View getContainer() {
        // Null until loadIcon has passed its context check; each load replaces it with a new
        // container.
        return container;
    }

    public HicSDK withBidding(boolean bidding) {
        this.bidding = bidding;
        return this;
    }

    public HicSDK withDiscount(int discount) {
        this.discount = discount;
        return this;
    }

    /**
     * These options are applied to the service ad when loadIcon builds it, so later changes affect
     * only later loads.
     */
    public HicSDK withOptions(boolean showClose, boolean fullLandingToggle, boolean landingDirection) {
        this.showClose = showClose;
        this.fullLandingToggle = fullLandingToggle;
        this.landingDirection = landingDirection;
        return this;
    }

    public void loadIcon(Activity activity, final String cjPosId, final String posId, final String requestId, final CJIconListener iconListener, final AdLoadCallback itemListener) {
        AdLogger.log(bidding? "Icon-load-bidding" : "Icon-load","hic-" + posId);
        this.listener = itemListener;
        this.requestId = requestId;
        this.context = activity;
        this.adType = "Icon";
        // The request is reported before the context check, so a null context yields a request
        // report followed by an error report.
        AdReporter.reportRequest("hic", posId, requestId);
        if (context == null) {
            AdReporter.reportError("hic", posId, requestId, "context=null");
            AdLogger.log(adType,"hic-" + posId + "-context=null");
            if(itemListener!=null){
                itemListener.onError("hic", posId);
            }
            return;
        }
        // With a null context the method returns above this line, leaving done as it was.
        done = false;
        // 3秒后触发超时
        Message message = new Message();
        message.obj = posId;
        // The position id travels in the message because the handler has no other way to know
        // which load timed out. An earlier load's timer is removed first, so it cannot end this
        // load; after a result done makes this one a no-op.
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(message, 3000);
        // The ad draws into this fresh container, which callers fetch through getContainer.
        container = new FrameLayout(activity);
        final BHServiceAd serviceAd = new BHServiceAd(activity, container);
        serviceAd.setBHAdId(posId);
        if(showClose){
            serviceAd.showCloseView();
        }
        serviceAd.setToggleFullLandingPage(fullLandingToggle);
        serviceAd.setLandingPageDirection(landingDirection);
        serviceAd.setBHAdListener(new BHBannerAdListener() {

            @Override
            public void onAdReceive(BHAdInfo adInfo) {
                if(done){
                    return;
                }
                done=true;
                if (serviceAd == null) {
                    AdReporter.reportError("hic", posId, requestId, "ad=null");
                    AdLogger.log(adType,"hic-" + posId + "-ad=null");
                    if(itemListener!=null){
                        itemListener.onError("hic", posId);
                    }
                    return;
                }
                if(bidding){
                    // In bidding mode a price below the floor is reported as an error and the ad
                    // is not offered; otherwise the returned price replaces the floor and is then
                    // discounted into price.
                    if(serviceAd.getBHBidPrice()<bidFloor){
                        AdReporter.reportError("hic", posId, requestId, "bidding-eCpm<后台设定");
                        AdLogger.log(adType,"hic-" + posId + "-"+serviceAd.getBHBidPrice()+"-bidding-eCpm<后台设定");
                        if(itemListener!=null){
                            itemListener.onError("hic",posId);
                        }
                        return;
                    }
                    bidFloor=serviceAd.getBHBidPrice();
                }
                // 按万分比扣除折扣; bidFloor keeps the undiscounted value, so loads do not compound it
                price= (int) (bidFloor*((10000-discount)/10000.0));
                // The bid report carries the discounted price, the same value handed to onLoaded.
                AdReporter.reportBid("hic", price, discount,posId, requestId,"","");
                if(itemListener!=null){
                    itemListener.onLoaded("hic",posId,price);
                }
            }

            @Override
            public void onAdClick(BHAdInfo adInfo) {
                // Clicks and exposures are not gated by done, and they report the discounted price
                // stored in price.
                AdReporter.reportClick(context, cjPosId, "hic", posId, price, discount, "", requestId);
                if(iconListener!=null){
                    iconListener.onClick();
                }
            }

            @Override
            public void onAdClick(BHAdInfo adInfo, String extra) {

            }

            @Override
            public void onAdClose(BHAdInfo adInfo) {
                if(iconListener!=null){
                    iconListener.onClose();
                }
            }

            @Override
            public void onAdExpose(BHAdInfo adInfo) {
                AdReporter.reportShow(context, cjPosId, "hic", posId, price, discount, "", requestId, "", "", "");
                if(iconListener!=null){
                    iconListener.onShow();
                }
            }

            @Override
            public void onAdFailed(BHAdError error) {
                if(done){
                    return;
                }
                done=true;
                // The library's error code becomes the reported reason; its message is only
                // logged.
                AdReporter.reportError("hic", posId, requestId, error.errorCode());
                AdLogger.log(adType,"hic-" + posId + "-" + error.errorCode() + "---" + error.errorMsg());
                if(itemListener!=null){
                    itemListener.onError("hic", posId);
                }
            }

        });
        // The listener is attached before the load starts, so no callback can arrive before it is
        // in place.
        serviceAd.loadBHAd();
    }
}
