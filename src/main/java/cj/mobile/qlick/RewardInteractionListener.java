/*
 * Relays reward-video events to the app's CJRewardListener and reports shows, clicks and granted
 * rewards through AdReporter. It reads slot, request and app data from the wrapped
 * RewardAdCallback, and user settings from that callback's QlickAdManager. When server
 * verification is off, onRewardVerify sends the reward report right away. When it is on, onAdShow
 * schedules a RewardReportTask on AdConfig.executor instead. Both paths require a non-null,
 * non-empty userId.
 */
package cj.mobile.qlick;

import android.content.Context;

import cj.mobile.listener.CJRewardListener;
import cj.mobile.common.AdConfig;
import cj.mobile.common.AdReporter;
import cj.mobile.common.CommonUtil;

import com.qlick.adx.sdk.interf.QlickRewardVideoAd;

public class RewardInteractionListener implements QlickRewardVideoAd.RewardAdInteractionListener {
    public final RewardAdCallback adCallback;

    public RewardInteractionListener(RewardAdCallback adCallback) {
        this.adCallback = adCallback;
    }


    public void onVideoError() {
    }

    /**
     * A skip reaches the app as a close, the same as onAdClose.
     */
    public void onSkippedVideo() {
        CJRewardListener listener = adCallback.listener;
        if (listener != null) {
            listener.onClose();
        }
    }

    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
        String userId = QlickAdManager.getUserId(adCallback.adManager);
        // The signature hashes appId, requestId, the current time in whole seconds, userId and the
        // secret, in that order; for example, 12345678 ms gives a time of 12345.
        if (!QlickAdManager.isServerVerify(adCallback.adManager) && userId != null && !userId.equals("")) {
            long time = System.currentTimeMillis() / 1000;
            String sign = CommonUtil.encode(adCallback.appId + adCallback.requestId + time + userId + AdConfig.getSecret());
            AdReporter adReporter = new AdReporter();
            adReporter.report(adCallback.context, time, adCallback.appId, userId, QlickAdManager.getCustomData(adCallback.adManager), adCallback.requestId, sign);
        }
        CJRewardListener listener = adCallback.listener;
        if (listener != null) {
            // The app receives a token derived only from requestId and the secret. It is sent
            // whether or not the report above was made.
            listener.onReward(CommonUtil.encode(adCallback.requestId + AdConfig.getSecret()));
        }
    }

    public void onAdClose() {
        CJRewardListener listener = adCallback.listener;
        if (listener != null) {
            listener.onClose();
        }
    }

    public void onVideoComplete() {
        CJRewardListener listener = adCallback.listener;
        if (listener != null) {
            listener.onVideoEnd();
        }
    }

    public void onAdShow() {
        Context context = adCallback.context;
        String appId = adCallback.appId;
        String slotId = adCallback.slotId;
        QlickAdManager adManager = adCallback.adManager;
        int adIndex = QlickAdManager.getAdIndex(adManager);
        int adPosition = QlickAdManager.getAdPosition(adManager);
        AdReporter.report(context, appId, "qx", slotId, adIndex, adPosition, QlickAdManager.getUserId(adManager), adCallback.requestId, QlickAdManager.getBidPrice(adManager), "", "");
        CJRewardListener listener = adCallback.listener;
        if (listener != null) {
            // onShow and onVideoStart both fire at show time, one right after the other.
            listener.onShow();
            adCallback.listener.onVideoStart();
        }
        if (QlickAdManager.isServerVerify(adManager)) {
            if (QlickAdManager.getUserId(adManager) != null) {
                if (!QlickAdManager.getUserId(adManager).equals("")) {
                    AdConfig.executor.execute(new RewardReportTask(this));
                }
            }
        }
    }

    public void onAdClick() {
        String appId = adCallback.appId;
        String slotId = adCallback.slotId;
        QlickAdManager adManager = adCallback.adManager;
        int adIndex = QlickAdManager.getAdIndex(adManager);
        QlickAdManager adManager2 = adCallback.adManager;
        int adPosition = QlickAdManager.getAdPosition(adManager2);
        QlickAdManager adManager3 = adCallback.adManager;
        // The click report carries the same index, position, userId and requestId as the show
        // report, without the bid price.
        AdReporter.report(adCallback.context, appId, "qx", slotId, adIndex, adPosition, QlickAdManager.getUserId(adManager), adCallback.requestId);
        CJRewardListener listener = adCallback.listener;
        if (listener != null) {
            listener.onClick();
        }
    }
}
