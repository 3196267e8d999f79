/*
 * Holds a splash request until SDK init has a result, then either fails it through the callback or
 * arms the manager's 3000 ms timeout and posts a SplashLoadTask to the main looper. It runs on
 * AdConfig.executor, so its polling sleeps stay off the main thread.
 */
package cj.mobile.qlick;

import android.content.Context;
import android.os.Message;

import cj.mobile.listener.CJSplashListener;
import cj.mobile.common.AdConfig;
import cj.mobile.common.AdLoadCallback;
import cj.mobile.common.AdLogger;
import cj.mobile.common.AdReporter;

public class SplashInitWaiter implements Runnable {
    public final QlickAdManager manager;
    public final String slotId;
    public final String requestId;
    public final AdLoadCallback callback;
    public final Context context;
    public final String appId;
    public final CJSplashListener listener;

    public SplashInitWaiter(QlickAdManager manager, String slotId, String requestId, AdLoadCallback callback, Context context, String appId, CJSplashListener listener) {
        this.manager = manager;
        this.slotId = slotId;
        this.requestId = requestId;
        this.callback = callback;
        this.context = context;
        this.appId = appId;
        this.listener = listener;
    }

    public void run() {
        int wait = 0;
        // Polls initStatus every 50 ms. If the 41st check still finds 0, it gives up after 40
        // sleeps, about 2000 ms, which matches the reported reason.
        while (AdConfig.initStatus == 0) {
            wait++;
            if (wait > 40) {
                AdReporter.report("qx", slotId, requestId, "InitLoading-2000");
                AdLogger.log(QlickAdManager.getAdType(manager), "qx-" + slotId + "-InitLoading-2000");
                if (callback != null) {
                    callback.onError("qx", slotId);
                }
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException ignored) {
            }
        }

        // Status 2 is set by initSdk's error callback; any other non-zero status proceeds to the
        // load.
        if (AdConfig.initStatus == 2) {
            AdReporter.report("qx", slotId, requestId, "InitError");
            AdLogger.log(QlickAdManager.getAdType(manager), "qx-" + slotId + "-InitError");
            if (callback != null) {
                callback.onError("qx", slotId);
            }
            return;
        }

        Message timeoutMessage = new Message();
        timeoutMessage.obj = slotId;
        QlickAdManager.getTimeoutHandler(manager).sendMessageDelayed(timeoutMessage, 3000L);
        // Posting through the manager's handler runs the load on the main thread, after the
        // timeout message is already queued, so a slow load is still caught.
        QlickAdManager.getTimeoutHandler(manager).post(new SplashLoadTask(this));
    }
}
