/*
 * Runs one download task at a time, using a queue that a background HandlerThread drains through
 * DownloadHandler. Tasks wait in pendingTasks, and the task being worked on is held in
 * currentTask. That task leaves through retryDownload, which requeues it or gives up, or through
 * installApk, which posts a completion notification and may launch the system installer; both
 * clear currentTask afterwards. Notifications for progress, failure and completion all go through
 * showNotification. clearStaleFiles is static and separately prunes the SDK's download directory.
 */
package cj.mobile.jt.core.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.HandlerThread;

import androidx.core.content.FileProvider;

import cj.mobile.jt.R;
import cj.mobile.jt.common.log.Logger;
import cj.mobile.jt.common.track.EventTracker;
import cj.mobile.jt.common.track.event.InstallStartEvent;
import cj.mobile.jt.common.utils.DensityUtils;
import cj.mobile.jt.common.utils.SdkInitializer;
import cj.mobile.jt.core.JuTuiAdSdk;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 基于一个工作队列的下载管理器.
 */

public final class DownloadManager
{
    /**
     * Queue of tasks waiting behind currentTask; retryDownload and pollPendingTask lock this
     * object so that a requeue and its wake-up message happen together with respect to a poll.
     */
    public final LinkedBlockingQueue<DownloadTask> pendingTasks = new LinkedBlockingQueue<>();
    /**
     * Raw map that retryDownload removes entries from by taskId once a task has exhausted its
     * retries.
     */
    public final ConcurrentHashMap taskMap = new ConcurrentHashMap<>();

    /**
     * Set outside this file; retryDownload and installApk both dereference it without a null
     * check, so it must be non-null when they are called.
     */
    public DownloadTask currentTask;
    public final DownloadHandler workerHandler;
    public final NotificationManager notificationManager;
    public final Context context;
    /**
     * Shared across instances; each final-failure notification takes a fresh id from here, so
     * failure notices for different tasks do not replace each other.
     */
    public static final AtomicInteger notificationIds = new AtomicInteger(10);

    /**
     * Filled only by updateNotificationTitle and left unchanged while currentTask is null.
     */
    public String notificationTitle = null;

    public DownloadManager()
    {
        context = JuTuiAdSdk.getAppContext();

        try {
            // A failure to initialise is only printed; construction carries on regardless.
            SdkInitializer.init(context.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        final HandlerThread workerThread = new HandlerThread("DownloadWorker");
        workerThread.start();

        // The handler runs on the worker thread's looper, so DownloadHandler's message handling
        // stays off the caller's thread; message 100 is queued to it straight away.
        workerHandler = new DownloadHandler(this, workerThread.getLooper());
        workerHandler.sendEmptyMessage(100);

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static void clearStaleFiles()
    {
        final Context context = JuTuiAdSdk.getAppContext();

        // Creates the jutui_sdk folder under the app's external Downloads directory if it is
        // absent, so the listing below has a folder to read.
        File directory = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "jutui_sdk");
        if (!directory.exists()) {
            directory.mkdirs();
        }

        Logger.debug("directory prepared.");

        final long now = System.currentTimeMillis();
        // Deletes only the files that OldFileFilter accepts for the current time; listFiles
        // returns null when the directory cannot be read, and that case deletes nothing.
        File[] files = directory.listFiles(new OldFileFilter(now));
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * 重新排队当前任务；重试次数用尽后提示下载失败.
     */
    public final void retryDownload()
    {
        final DownloadTask task = currentTask;
        currentTask = null;
        // The count is incremented before the comparison, so the task is requeued while the new
        // count is 9 or less; the call that takes it to 10 shows the failure notice and drops the
        // task from taskMap instead.
        if (++task.retryCount < 10) {
            synchronized (pendingTasks)
            {
                pendingTasks.offer(task);
                // Removing any queued 101 before sending one leaves at most one pending wake-up,
                // however many retries pile up.
                workerHandler.removeMessages(101);
                workerHandler.sendEmptyMessage(101);
            }
            Logger.debug("Retry. url: " + task.url);
        } else {
            showNotification(task.title, "下载失败", -1, -1, notificationIds.getAndIncrement(), null, true);
            Logger.error(TAG_DN, "Stop retry. url: " + task.url);
            taskMap.remove(task.taskId);
        }
    }

    public final void installApk()
    {
        final PendingIntent pendingIntent;
        final Intent intent = new Intent(context, InstallReceiver.class);
        intent.putExtra("key", currentTask.taskId);
        intent.setAction("cj.mobile.jt.INSTALL_APK_START");
        intent.setPackage(context.getPackageName());

        // On Android 12 (API 31) and above a PendingIntent must state its mutability, so
        // FLAG_IMMUTABLE is used; older versions use FLAG_CANCEL_CURRENT, which replaces any
        // earlier broadcast intent that has request code 0.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        }

        // Completion always uses notification id 0, so each finished download replaces the
        // previous completion notice; tapping it sends the broadcast built above, carrying the
        // taskId.
        showNotification(currentTask.title, "下载已完成，点击安装", -1, -1, 0, pendingIntent, false);

        if (DensityUtils.canInstall(context)) {
            final DownloadTask downloadTask = currentTask;
            // The reported flag makes the install-start event go out at most once per task, even
            // if installApk runs again for the same task.
            if (downloadTask.reported) {
                Logger.info(TAG_DWN, "Report dn_inst_start abandon(reported)");
            } else {
                downloadTask.reported = true;
                EventTracker.report(downloadTask.adData, new InstallStartEvent(downloadTask.taskId));
                Logger.info(TAG_DWN, "onInstallStart: 开始安装");
            }

            // The task's url field is used here as the local path of the downloaded APK.
            final File file = new File(downloadTask.url);
            final Context appContext = JuTuiAdSdk.getAppContext();
            Logger.debug("Install apk " + file.getAbsolutePath());

            // 启动安装
            final Intent installation = new Intent(Intent.ACTION_INSTALL_PACKAGE);
            // The APK is exposed through the app's FileProvider authority instead of a raw file
            // path; the read-grant flag below lets the installer open it, and NEW_TASK is needed
            // because an application context starts the activity.
            final Uri apkUri = FileProvider.getUriForFile(appContext,
                    appContext.getPackageName() + ".JuTuiFileProvider", file);
            // 授权读取URI指定的数据
            installation.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            installation.setDataAndType(apkUri, "application/vnd.android.package-archive");
            appContext.startActivity(installation);
        }
        // Cleared whether or not the installer was launched, so the worker can take the next task.
        currentTask = null;
    }

    public final DownloadTask pollPendingTask()
    {
        synchronized (pendingTasks)
        {
            return pendingTasks.poll();
        }
    }

    /**
     * @param message  显示文字
     * @param progress 已下载的KB数，-1 表示不显示进度
     * @param max      总KB数，-1 表示未知
     */
    public final Notification showNotification(final String title, final String message,
                                         int progress, int max, int id, PendingIntent pendingIntent, boolean autoCancel)
    {
        final String channelId = "cj.mobile.jt";
        final Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(context);
            // On Android 8+ a channel is created on every call; creating a channel with an id that
            // already exists does not duplicate it.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "下载进度通知", NotificationManager.IMPORTANCE_HIGH);

            NotificationManager notificationManager = (NotificationManager) context.
                    getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
            builder.setChannelId(channelId);
        } else {
            builder = new Notification.Builder(context);
        }

        String msg = message;
        if(progress != -1){
            // For example, progress 512 with max 2048 gives "message 512/2048KB", and with max -1
            // it gives "message 512KB".
            msg = message + " " + progress + (max == -1 ? "" : ("/" + max))+"KB";
            builder.setProgress(max, progress, false);
        }

        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent);
        }
        builder.setContentTitle(title)
                .setContentText(msg)
                .setAutoCancel(autoCancel)
                .setWhen(System.currentTimeMillis())
                .setOnlyAlertOnce(true)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(context.getApplicationInfo().icon);
        final Notification notification = builder.build();
        // Posting with an id already on screen updates that notification in place, which is how
        // repeated progress calls refresh a single entry.
        notificationManager.notify(id, notification);
        return notification;
    }

    /**
     * 根据是否等待以及队列中的任务数更新通知标题.
     */
    public final void updateNotificationTitle(boolean waiting) {
        if (currentTask == null) {
            return;
        }

        if (pendingTasks.isEmpty()) {
            if (waiting) {
                notificationTitle = context.getString(R.string.jutui_notification_title_wait, currentTask.title != null ? currentTask.title : "");
            } else {
                notificationTitle = context.getString(R.string.jutui_notification_title, currentTask.title != null ? currentTask.title : "");
            }
        } else {
            if (waiting) {
                // The count adds one for currentTask itself: with 2 tasks pending the title shows
                // 3. A null task title is passed as an empty string.
                notificationTitle = context.getString(R.string.jutui_notification_title_more_wait, currentTask.title != null ? currentTask.title : "", pendingTasks.size() + 1);
            } else {
                notificationTitle = context.getString(R.string.jutui_notification_title_more, currentTask.title != null ? currentTask.title : "", pendingTasks.size() + 1);
            }
        }
    }

    /**
     * 日志标记.
     */
    private static final String TAG_DN = "DownloadWorker";
    private static final String TAG_DWN = "DownloadInfo";
}
