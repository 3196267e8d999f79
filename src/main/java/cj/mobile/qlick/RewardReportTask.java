/*
 * Sends the signed reward report for the server-verify path, as a Runnable that
 * RewardInteractionListener.onAdShow queues on AdConfig.executor.
 */
package cj.mobile.qlick;

import cj.mobile.common.AdConfig;
import cj.mobile.common.AdReporter;
import cj.mobile.common.CommonUtil;

public class RewardReportTask implements Runnable {
    public final RewardInteractionListener interactionListener;

    public RewardReportTask(RewardInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    public void run() {
        try {
            // Waits one second before reporting; an interrupt only cuts the wait short, and the
            // report is still sent.
            Thread.sleep(1000L);
        } catch (InterruptedException ignored) {
        }

        long serverTime = System.currentTimeMillis() / 1000L;
        // The signature fields and their order match the one built in
        // RewardInteractionListener.onRewardVerify, with the time taken after the wait.
        String rewardSign = CommonUtil.encode(interactionListener.adCallback.appId + interactionListener.adCallback.requestId + serverTime + QlickAdManager.getUserId(interactionListener.adCallback.adManager) + AdConfig.getSecret());
        AdReporter rewardReporter = new AdReporter();
        rewardReporter.report(interactionListener.adCallback.context, serverTime, interactionListener.adCallback.appId, QlickAdManager.getUserId(interactionListener.adCallback.adManager), QlickAdManager.getCustomData(interactionListener.adCallback.adManager), interactionListener.adCallback.requestId, rewardSign);
    }
}
