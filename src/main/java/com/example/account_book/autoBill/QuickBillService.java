package com.example.account_book.autoBill;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.example.account_book.R;

/**
 * Foreground service with notification id 102. The same id is used by the timer, so each repost
 * replaces this notification rather than adding one.
 */
public class QuickBillService extends Service {

    private PowerManager.WakeLock wakeLock = null;




    //定时器发送下通知
    Handler handler = new Handler();

    static public long lastBillSendTime=0;
    /**
     * Reposts itself every 1000*60*5 = 300000 ms (five minutes); onDestroy removes the pending
     * repost.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //定时发通知
            Log.i("xiaoxiao---", "noti");
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.notify(102, getNoti());
            //放到消息队列
            handler.postDelayed(this, 1000*60*5);
        }
    };




    String title = "";


    public QuickBillService() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        isRunning=true;
        try {
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            // The partial wake lock has no timeout. It is held until onDestroy releases it.
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, QuickBillService.class.getName());

            if (wakeLock != null) {
                wakeLock.acquire();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("xiaoxiao---", "qidong noti");
        handler.postDelayed(runnable, 1000*60*5);
        // From Android Q the foreground type is passed explicitly as media projection. Older
        // versions take no type argument.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(102, getNoti(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(102, getNoti());
        }
    }
    public static boolean isRunning = false;

    @Override
    public void onDestroy() {
        // Cleared before teardown, so the static flag reads false as soon as destruction begins.
        isRunning = false;
        handler.removeCallbacks(runnable);
        super.onDestroy();
        stopForeground(true);
        if (wakeLock != null) {
            wakeLock.release();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i("xiaoxiao---", "fuwu");

        return null;
    }

    Notification getNoti() {
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        // The channel is recreated on each build. Below Android O this returns null, and the
        // builder gets no channel id.
        String id = createNotificationChannel("xiguaijizhang_id", "截屏记账", NotificationManager.IMPORTANCE_HIGH);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this,id);
        builder.setContentIntent(pendingIntent)
                .setContentText(title)
                .setContentTitle("点击悬浮按钮，可以截屏记账")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(false)
                .setOnlyAlertOnce(true)
                .setOngoing(true);
        return builder.build();
    }

    private String createNotificationChannel(String channelId, String channelName, int importance) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            NotificationManager service = ((NotificationManager) getSystemService(NOTIFICATION_SERVICE));
            service.createNotificationChannel(channel);
            return channelId;
        } else {
            return null;
        }
    }


}
