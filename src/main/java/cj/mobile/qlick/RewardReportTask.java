package cj.mobile.qlick;

import cj.mobile.common.AdConfig;
import cj.mobile.common.AdReporter;
import cj.mobile.common.CommonUtil;

/**
 * Sends the server-verified reward report off the main thread after a short delay.
 */
public class RewardReportTask implements Runnable {
    public final RewardInteractionListener interactionListener;

    public RewardReportTask(RewardInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    public void run() {
        try {
            // Waits 1000 ms before reporting; an interrupt only cuts the wait short.
            Thread.sleep(1000L);
        } catch (InterruptedException ignored) {
        }

        // The time is in seconds and is part of the signature, so the same value must be sent and
        // signed.
        long servertime = System.currentTimeMillis() / 1000L;
        String rewardeSign = CommonUtil.encode(interactionListener.adCallback.appId + interactionListener.adCallback.requestId + servertime + QlickAdManager.getUserId(interactionListener.adCallback.adManager) + AdConfig.getSecret());
        AdReporter rewardredReporter = new AdReporter();
        rewardredReporter.report(interactionListener.adCallback.context, servertime, interactionListener.adCallback.appId, QlickAdManager.getUserId(interactionListener.adCallback.adManager), QlickAdManager.getCustomData(interactionListener.adCallback.adManager), interactionListener.adCallback.requestId, rewardeSign);
    }
}
