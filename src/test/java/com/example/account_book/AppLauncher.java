package com.example.account_book;

import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.view.View;

import com.example.account_book.autoBill.FService;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The README's start, not a test: runs the app in Robolectric, its host here, and prints what
 * started.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
  public static void main(String[] args) {
    // This runs the single test below under Robolectric's runner, so Android classes work in a
    // plain JVM.
    Result result = JUnitCore.runClasses(AppLauncher.class);
    result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
    // The exit code is 1 when the start failed, after each trace has been printed.
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  @Test
  public void start() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    System.out.println("started " + activity.getClass().getName());
    System.out.println("method channel: " + MainActivity.CHANNEL);
    // Android runs the service the activity started.
    Robolectric.buildService(FService.class, shadowOf(activity).getNextStartedService()).create().startCommand(0, 1);
    NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    for (StatusBarNotification posted : manager.getActiveNotifications()) {
      Bundle extras = posted.getNotification().extras;
      System.out.println("notification " + posted.getId() + ": " + extras.getCharSequence("android.title")
          + " / " + extras.getCharSequence("android.text"));
    }
    // The floating button is added through the application's window manager, so that is the one
    // inspected.
    ShadowWindowManagerImpl windows = Shadow.extract(activity.getApplication().getSystemService(Context.WINDOW_SERVICE));
    for (View window : windows.getViews()) {
      System.out.println("window added: " + window.getClass().getName());
    }
  }
}
