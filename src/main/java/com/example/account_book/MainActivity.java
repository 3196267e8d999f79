package com.example.account_book;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import com.example.account_book.autoBill.FService;
import com.example.account_book.autoBill.QuickBillService;
import com.example.account_book.popView.QuickPopView;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

/**
 * The Flutter screen. Native code reaches Dart through methodChannel; on create it starts the
 * auto-record notification and shows the floating screenshot button.
 */
public class MainActivity extends FlutterActivity {
    public static final String CHANNEL = "com.example.account_book/native";
    public static MethodChannel methodChannel;

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine);
        // This is replaced on each engine configuration, so native senders reach the latest
        // engine. The field is null until one is configured.
        methodChannel = new MethodChannel(flutterEngine.getDartExecutor(), CHANNEL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This cast holds only while the manifest names MyApplication as the application class.
        MyApplication application = (MyApplication) getApplication();
        application.flutterActivity = this;
        // This runs on every create, including recreation. Starting a service that is already
        // running only gives it another start command.
        startService(new Intent(this, FService.class));

        // The floating button outlives the activity, so it is added once for the process.
        if (application.quickPopViewShown) {
            return;
        }
        application.quickPopViewShown = true;
        // QuickPopView casts its context to MyApplication, so it is built with the application.
        WindowManager windowManager = (WindowManager) application.getSystemService(WINDOW_SERVICE);
        // TYPE_APPLICATION_OVERLAY replaces TYPE_PHONE from Android O. Either one needs the
        // overlay permission to draw over other apps.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // x counts from the right edge, as QuickPopView's drag and snap expect.
        layoutParams.gravity = Gravity.END | Gravity.TOP;
        QuickPopView quickPopView = new QuickPopView(application);
        // The view keeps these params and changes x on them, so the same object must go to
        // addView.
        quickPopView.setWindowManagerAndParams(windowManager, layoutParams);
        windowManager.addView(quickPopView, layoutParams);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10 is the screen capture consent asked by QuickPopView's button. The projection
        // needs the mediaProjection foreground service running before it is made.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            startService(new Intent(this, QuickBillService.class));
            ((MyApplication) getApplication()).getScreenshotManager()
                    .onActivityResult(this, resultCode, data, null, true);
        }
    }
}
