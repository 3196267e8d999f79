/*
 * Robolectric tests of the path from the quick pop view's screenshot button to OCR. The first test
 * follows the real button: a consent request, the start of QuickBillService, a projection held by
 * ScreenshotManager, and then a toast when the captured frame holds no text. The second swaps in a
 * ScreenshotManager that returns a rendered text bitmap and expects an "ocrBill" call carrying
 * that text on the Dart channel. GrantingProjectionManager supplies the projection that
 * Robolectric cannot grant. Recognition finishes on another thread and answers through the main
 * looper, so both tests poll by idling the looper and sleeping, for up to 300 rounds.
 */
package com.example.account_book.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.view.Surface;
import android.view.View;

import com.example.account_book.MainActivity;
import com.example.account_book.MyApplication;
import com.example.account_book.R;
import com.example.account_book.autoBill.QuickBillService;
import com.example.account_book.popView.QuickPopView;

import io.flutter.plugin.common.MethodCall;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

/**
 * Native graphics make Bitmap and Canvas hold real pixels, which the OCR step has to read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenshotOcrTest {

  /**
   * The button's path as far as Robolectric carries it. It has no projection service, so the
   * projection the system would grant is made here; its capture surface hands back blank frames
   * whatever is drawn into it, so the screenshot holds no text.
   */
  @Test
  @Config(shadows = GrantingProjectionManager.class)
  public void buttonAsksConsentThenCapturesABlankScreenAndSaysSo() {
    // After setup the QuickPopView is already in the window manager, where tapIntoSmallButton
    // finds it.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    View shotView = tapIntoSmallButton();
    shotView.performClick();
    ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(10, consent.requestCode);

    // Clearing the recorded services makes the next started service the one that the consent
    // result triggers.
    shadowOf(activity).clearStartedServices();
    shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, new Intent());
    assertEquals(QuickBillService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
    // Gives the work posted after the result a second to run, so that the projection is in place
    // before the check below.
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    ScreenshotManager screenshotManager = ((MyApplication) activity.getApplication()).getScreenshotManager();
    assertNotNull(screenshotManager.mediaProjection);

    // The system mirrors the screen into the surface: a frame arrives.
    Surface surface = screenshotManager.imageReader.getSurface();
    // Drawing into the reader's surface stands in for the screen frame that the system would
    // mirror.
    Canvas canvas = surface.lockCanvas(null);
    canvas.drawColor(Color.WHITE);
    surface.unlockCanvasAndPost(canvas);
    tapIntoSmallButton().performClick();
    // Each round idles the looper for 100 ms and then sleeps 100 ms in real time, so the wait
    // lasts at most about 300 × 200 ms = 60 s.
    for (int i = 0; i < 300 && !"未识别到有效内容".equals(ShadowToast.getTextOfLatestToast()); i++) {
      ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
      sleep();
    }
    assertEquals("未识别到有效内容", ShadowToast.getTextOfLatestToast());
  }

  /** The frame Robolectric can't capture is handed on as the screenshot of a bill. */
  @Test
  public void screenshotTextReachesDartAsOcrBill() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    List<MethodCall> toDart = new ArrayList<>();
    // The stub DartExecutor passes everything that native code sends on this channel to this
    // listener.
    activity.getFlutterEngine().getDartExecutor().setDartListener(MainActivity.CHANNEL, call -> toDart.add((MethodCall) call));
    // This manager skips the capture and hands its callback the rendered text bitmap at once.
    ScreenshotManager frames = new ScreenshotManager(activity.getApplication()) {
      @Override
      void getBitmap(Context context, ScreenshotCallback callback, boolean isFirst) {
        callback.onScreenshotTaken(textBitmap("午餐消费 35.50元"));
      }
    };
    // GrantingProjectionManager is used as a plain object here, because this test does not install
    // it as a shadow.
    frames.mediaProjection = new GrantingProjectionManager().getMediaProjection(Activity.RESULT_OK, new Intent());
    // Swaps the application's own manager by reflection, so the button path uses this one.
    ReflectionHelpers.setField(activity.getApplication(), "screenshotManager", frames);
    tapIntoSmallButton().performClick();
    for (int i = 0; i < 300 && toDart.isEmpty(); i++) {
      sleep();
      ShadowLooper.idleMainLooper();
    }
    assertEquals("ocrBill", toDart.get(0).method);
    // Whitespace is stripped because OCR may split the text: "午餐消费 35.50元" can come back with
    // spaces or new lines anywhere and still compare as "午餐消费35.50元".
    assertEquals("午餐消费35.50元", ((Map<?, ?>) toDart.get(0).arguments).get("content").toString().replaceAll("\\s", ""));
  }

  @Implements(MediaProjectionManager.class)
  public static class GrantingProjectionManager {
    @Implementation
    protected MediaProjection getMediaProjection(int resultCode, Intent resultData) {
      // The proxy answers every IMediaProjection call: true for boolean methods, 0 for int
      // methods, and null for everything else.
      IMediaProjection granted = (IMediaProjection) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(),
          new Class<?>[] {IMediaProjection.class}, (proxy, method, args) -> {
            if (method.getReturnType() == boolean.class) {
              return true;
            }
            return method.getReturnType() == int.class ? 0 : null;
          });
      return new MediaProjection(RuntimeEnvironment.getApplication(), granted);
    }
  }

  private View tapIntoSmallButton() {
    Application application = RuntimeEnvironment.getApplication();
    // The shadow lists the views added through the window manager, and get() throws if no
    // QuickPopView is among them.
    ShadowWindowManagerImpl windows = Shadow.extract(application.getSystemService(Context.WINDOW_SERVICE));
    View popView = windows.getViews().stream().filter(view -> view instanceof QuickPopView).findFirst().get();
    // Clicks default_ll first, then returns the shot view for the caller to click.
    popView.findViewById(R.id.default_ll).performClick();
    return popView.findViewById(R.id.shot_iv);
  }

  private static void sleep() {
    try {
      // The real-time pause lets the OCR thread progress between looper idles.
      Thread.sleep(100);
    } catch (InterruptedException e) {
      // An interruption fails the test instead of being swallowed.
      throw new AssertionError(e);
    }
  }

  static Bitmap textBitmap(String text) {
    // An opaque 320×80 canvas, wide enough for a short line at 32 px.
    Bitmap bitmap = Bitmap.createBitmap(320, 80, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawColor(Color.WHITE);
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(Color.BLACK);
    paint.setTextSize(32);
    // The font must contain Chinese glyphs, or the OCR has nothing to read.
    paint.setTypeface(Typeface.createFromFile("/usr/share/fonts/truetype/wqy/wqy-zenhei.ttc"));
    canvas.drawText(text, 20, 50, paint);
    return bitmap;
  }
}
