package com.example.account_book;

import android.app.Activity;
import android.app.Application;

import com.example.account_book.utils.ScreenshotManager;

/**
 * There is one instance per process. The fields below outlive any single MainActivity.
 */
public class MyApplication extends Application {
    /** The running MainActivity; the floating button asks it for screen capture consent. */
    public Activity flutterActivity;
    /** Whether MainActivity has added the floating button. */
    public boolean quickPopViewShown;
    private ScreenshotManager screenshotManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // This is built in onCreate, so getScreenshotManager returns null only when it is called
        // before the application is created.
        screenshotManager = new ScreenshotManager(this);
    }

    public ScreenshotManager getScreenshotManager() {
        return screenshotManager;
    }
}
