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
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.example.account_book.autoBill.FService;
import com.example.account_book.autoBill.QuickBillService;
import com.example.account_book.popView.QuickPopView;

import io.flutter.plugin.common.MethodCall;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void startSetsChannelRegistersPluginStartsNotificationAndShowsOverlay() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    List<Object> xfEvents = new ArrayList<>();
    activity.getFlutterEngine().getDartExecutor().setDartListener("flutter_xf_event", xfEvents::add);

    assertNotNull(MainActivity.methodChannel);
    assertEquals(activity, ((MyApplication) activity.getApplication()).flutterActivity);
    // The plugin answers its channel: it was registered with the engine.
    List<String> answers = new ArrayList<>();
    activity.getFlutterEngine().getDartExecutor().callNative("flutter_xunfei", new MethodCall("nope", null), TestResults.recorder(answers));
    assertEquals("notImplemented", answers.get(0));
    Intent started = shadowOf(activity).getNextStartedService();
    assertEquals(FService.class.getName(), started.getComponent().getClassName());
    List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE))).getViews();
    // The activity's own window and the floating button.
    assertEquals(1, windows.stream().filter(view -> view instanceof QuickPopView).count());
  }
}
