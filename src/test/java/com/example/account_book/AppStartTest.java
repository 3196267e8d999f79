package com.example.account_book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalterel.flutter_xunfei.XunfeiPluginTest;
import com.example.account_book.autoBill.FService;
import com.example.account_book.autoBill.QuickBillService;
import com.example.account_book.popView.QuickPopView;

import io.flutter.plugin.common.MethodCall;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void startSetsChannelRegistersPluginStartsNotificationAndShowsOverlay() {
    // A first activity is created and destroyed, so the second create finds the button already
    // shown.
    Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    assertNotNull(MainActivity.methodChannel);
    assertEquals(activity, ((MyApplication) activity.getApplication()).flutterActivity);
    // The dictation plugin handles its channel: it was registered with the engine.
    List<String> answers = new ArrayList<>();
    activity.getFlutterEngine().getDartExecutor().callNative("flutter_xunfei", new MethodCall("initXF", null), XunfeiPluginTest.answers(answers));
    assertEquals(List.of("success:null"), answers);
    Intent started = shadowOf(activity).getNextStartedService();
    assertEquals(FService.class.getName(), started.getComponent().getClassName());
    // One floating button however often the activity is created.
    assertEquals(1, windows().stream().filter(view -> view instanceof QuickPopView).count());
  }

  @Test
  public void fServiceNotificationTapFlipsTheSwitchAndTellsDart() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    List<Object> toDart = new ArrayList<>();
    activity.getFlutterEngine().getDartExecutor().setDartListener(MainActivity.CHANNEL, toDart::add);
    FService service = Robolectric.buildService(FService.class).create().startCommand(0, 1).get();
    // FService posts under id 101. A fresh start shows the paused state because the switch is
    // unset.
    assertEquals(101, shadowOf(service).getLastForegroundNotificationId());
    assertNotification("自动记账已经暂停", "点击启动", shadowOf(service).getLastForegroundNotification());

    // Each tap flips the stored switch, tells Dart over CHANNEL, and reposts under the same id.
    tapNotification(shadowOf(service).getLastForegroundNotification());
    SharedPreferences preferences = context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE);
    assertTrue(preferences.getBoolean("flutter.auto_record_open", false));
    MethodCall call = (MethodCall) toDart.get(0);
    assertEquals("update_auto_record_open", call.method);
    assertEquals(true, call.arguments);
    Notification reposted = notificationManager().getNotification(101);
    assertNotification("自动记账运行中", "点击暂停", reposted);

    tapNotification(reposted);
    assertFalse(preferences.getBoolean("flutter.auto_record_open", true));
    assertEquals(false, ((MethodCall) toDart.get(1)).arguments);
    assertNotification("自动记账已经暂停", "点击启动", notificationManager().getNotification(101));
  }

  @Test
  public void quickBillServiceRepostsWhileRunningAndNotAfterDestroy() {
    // create alone posts the foreground notification and takes a wake lock.
    ServiceController<QuickBillService> controller = Robolectric.buildService(QuickBillService.class).create();
    assertEquals(102, shadowOf(controller.get()).getLastForegroundNotificationId());
    PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
    assertTrue(wakeLock.isHeld());

    ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
    assertNotNull(notificationManager().getNotification(102));

    // destroy releases the wake lock and ends the reposting.
    controller.destroy();
    assertFalse(wakeLock.isHeld());
    ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
    assertNull(notificationManager().getNotification(102));
  }

  @Test
  public void floatingButtonSwapsViewsAndSnapsToTheNearerEdge() {
    Robolectric.buildActivity(MainActivity.class).setup();
    QuickPopView popView = (QuickPopView) windows().stream().filter(view -> view instanceof QuickPopView).findFirst().get();
    View defaultView = popView.findViewById(R.id.default_ll);
    View shotView = popView.findViewById(R.id.shot_iv);
    WindowManager.LayoutParams params = (WindowManager.LayoutParams) popView.getLayoutParams();
    // This runs the main-thread work left from adding the view before the first click.
    ShadowLooper.idleMainLooper();

    // A tap swaps the default view for the screenshot view, and after 3 s it swaps back.
    defaultView.performClick();
    ShadowLooper.idleMainLooper();
    assertEquals(View.GONE, defaultView.getVisibility());
    assertEquals(View.VISIBLE, shotView.getVisibility());
    ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    assertEquals(View.VISIBLE, defaultView.getVisibility());
    assertEquals(View.GONE, shotView.getVisibility());

    // Drag the small button from the right edge past the middle: it snaps to the left edge.
    defaultView.performClick();
    ShadowLooper.idleMainLooper();
    int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    drag(shotView, -screenWidth / 2f);
    // With END gravity, x counts from the right edge. The left edge is therefore screen width
    // minus view width minus the 20 px margin.
    assertEquals(screenWidth - popView.getWidth() - 20, params.x);
    ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    assertEquals(R.drawable.quick_pop_view_bg_left, shadowOf(defaultView.getBackground()).getCreatedFromResId());

    // And back: it snaps to the right edge with the right side's background.
    defaultView.performClick();
    ShadowLooper.idleMainLooper();
    drag(shotView, screenWidth / 2f);
    // At the right edge, x is just the 20 px margin.
    assertEquals(20, params.x);
    ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    assertEquals(R.drawable.quick_pop_view_bg, shadowOf(defaultView.getBackground()).getCreatedFromResId());
  }

  private void drag(View view, float byX) {
    // Down, move and up reach one view within 100 ms. The idle afterwards lets the snap finish.
    long time = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 200, 100, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 200 + byX, 100, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 200 + byX, 100, 0));
    ShadowLooper.idleMainLooper();
  }

  private List<View> windows() {
    return ((ShadowWindowManagerImpl) Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE))).getViews();
  }

  private ShadowNotificationManager notificationManager() {
    return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
  }

  private static void assertNotification(String title, String text, Notification notification) {
    assertEquals(title, notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    assertEquals(text, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
  }

  /** Taps the notification's custom view, as the status bar would. */
  private void tapNotification(Notification notification) {
    // This inflates the RemoteViews as the status bar would. The title check confirms the view
    // shows the notification's own title.
    View content = notification.contentView.apply(context, new FrameLayout(context));
    assertEquals(notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString(), ((TextView) content.findViewById(R.id.title)).getText().toString());
    // fs_notification is the view whose click the service listens for.
    content.findViewById(R.id.fs_notification).performClick();
    ShadowLooper.idleMainLooper();
  }
}
