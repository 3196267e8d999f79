/*
 * Runs a foreground service whose ongoing notification shows and toggles an on/off flag for
 * automatic bookkeeping, kept in the Flutter shared preferences file. onCreate registers the inner
 * receiver for the "changeAutoBillStatus" action, and onStartCommand posts notification 101 built
 * by getNoti. Tapping the custom notification view sends that broadcast. The receiver flips the
 * flag, forwards the new value to the Flutter side when a method channel exists, and reposts
 * notification 101 so the text matches. onDestroy unregisters the receiver.
 */
package com.example.account_book.autoBill;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.example.account_book.MainActivity;
import com.example.account_book.R;

public class FService extends Service {
    /**
     * Set true in onCreate and false in onDestroy, so other classes can check whether the service
     * is alive.
     */
    static public boolean isRunning = false;
    private final MyBoardReceiver receiver = new MyBoardReceiver();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Id 101 is reused by the receiver's notify call, so later rebuilds replace this
        // notification instead of adding another.
        startForeground(101, getNoti());
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        isRunning = true;
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(receiver,new IntentFilter("changeAutoBillStatus"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver,new IntentFilter("changeAutoBillStatus"));
        }
    }

    /**
     * Reads the flag fresh on each call: true gives title "自动记账运行中" and text "点击暂停", while false
     * gives "自动记账已经暂停" and "点击启动".
     */
    Notification getNoti() {
        SharedPreferences sharedPreferences = getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE);
        boolean auto_record_open = sharedPreferences.getBoolean("flutter.auto_record_open", false);
        Intent in = new Intent();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, in, PendingIntent.FLAG_IMMUTABLE);

        // Runs on every rebuild, and creating a channel whose id already exists is allowed. Below
        // API 26 the id is null.
        String channel_id = createNotificationChannel("xiguaijizhang_id", "点击进入设置悬浮弹窗",NotificationManager.IMPORTANCE_HIGH);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(FService.this, channel_id);
        builder
                .setContentIntent(pendingIntent)
                .setContentText(auto_record_open ? "点击暂停" : "点击启动")
                .setContentTitle("自动记账" + (auto_record_open ? "运行中" : "已经暂停"))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(false)
                .setOngoing(true);
        // The custom layout's title and desc views repeat the flag text, and its fs_notification
        // view is the tap target for toggling.
        RemoteViews remoteView = new RemoteViews(this.getPackageName(), R.layout.fs_notifaction);
        remoteView.setTextViewText(R.id.title, "自动记账" + (auto_record_open ? "运行中" : "已经暂停"));
        remoteView.setTextViewText(R.id.desc, auto_record_open ?"点击暂停" : "点击启动");
        Intent changeAutoBillStatus = new Intent("changeAutoBillStatus");
        // Limits delivery of the broadcast to this app's own package.
        changeAutoBillStatus.setPackage(getPackageName());
        PendingIntent pendingIntent2= PendingIntent.getBroadcast(this, 0, changeAutoBillStatus,  PendingIntent.FLAG_IMMUTABLE);
        remoteView.setOnClickPendingIntent(R.id.fs_notification, pendingIntent2);
        builder.setContent(remoteView);
        return builder.build();
    }

    private String createNotificationChannel(String channelID, String channelName, int level) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(channelID, channelName, level);
            manager.createNotificationChannel(channel);
            return channelID;
        } else {
            return null;
        }
    }

    @Override
    public void onDestroy() {
        isRunning = false;
        // Pairs with the registration in onCreate.
        unregisterReceiver(receiver);
        super.onDestroy();
        // 关闭
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(true);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * An inner class, so it uses the service's preferences, getNoti and system services.
     */
    class MyBoardReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("changeAutoBillStatus")) {
                SharedPreferences sharedPreferences = getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE);
                boolean auto_record_open = sharedPreferences.getBoolean("flutter.auto_record_open", false);
                // commit writes synchronously, so the getNoti call below already reads the flipped
                // value: false becomes true, and the notification then says "运行中".
                sharedPreferences.edit().putBoolean("flutter.auto_record_open", !auto_record_open).commit();

                if (MainActivity.methodChannel != null) {
                    // Sends the new value, not the old one read above.
                    MainActivity.methodChannel.invokeMethod("update_auto_record_open",  !auto_record_open);
                }
                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Reposting under the foreground id replaces the notification in place.
                manager.notify(101,getNoti());
            }

        }
    }

}
