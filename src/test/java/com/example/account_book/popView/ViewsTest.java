/*
 * Robolectric tests of the app's popup views. The first checks that each generated view binding
 * finds its views and that binding a layout without a required view fails with the view's name.
 * The second checks that clicking FsNotificationView flips the auto-record switch: its own texts,
 * the stored preference and the title of FService's foreground notification. The third checks that
 * TouchView calls back only on a long upward swipe. The helpers below feed the swipes, read the
 * title of a freshly started service's notification and read the view's two texts.
 */
package com.example.account_book.popView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.account_book.R;
import com.example.account_book.autoBill.FService;
import com.example.account_book.autoBill.FsNotificationView;
import com.example.account_book.databinding.AssetItemBinding;
import com.example.account_book.databinding.BillInfoLayoutBinding;
import com.example.account_book.databinding.BillTipViewBinding;
import com.example.account_book.databinding.FsNotifactionBinding;
import com.example.account_book.databinding.FsRmBinding;
import com.example.account_book.databinding.QuickPopViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
  private final Application context = RuntimeEnvironment.getApplication();

  @Test
  public void eachLayoutBindsAndAMissingViewIsNamed() {
    LayoutInflater inflater = LayoutInflater.from(context);
    assertEquals(R.id.assetName, AssetItemBinding.inflate(inflater).assetName.getId());
    BillInfoLayoutBinding billInfo = BillInfoLayoutBinding.inflate(inflater);
    assertEquals(R.id.categoryImg, billInfo.categoryImg.getId());
    assertEquals(R.id.touchView, billInfo.touchView.getId());
    assertEquals(R.id.title, BillTipViewBinding.inflate(inflater).title.getId());
    FsNotifactionBinding notification = FsNotifactionBinding.inflate(inflater);
    // The fsNotification field is the root view itself, not a child found below it.
    assertSame(notification.getRoot(), notification.fsNotification);
    // No field is checked here, so this only proves that the layout inflates and binds without
    // throwing.
    FsRmBinding.inflate(inflater);
    assertEquals(R.id.shot_iv, QuickPopViewBinding.inflate(inflater).shotIv.getId());

    // A layout with a desc view but no title view, so binding must fail on the missing title.
    LinearLayout withoutTitle = new LinearLayout(context);
    TextView desc = new TextView(context);
    desc.setId(R.id.desc);
    withoutTitle.addView(desc);
    try {
      FsNotifactionBinding.bind(withoutTitle);
      fail();
    } catch (NullPointerException e) {
      // The message names the missing view by its full resource name.
      assertEquals("Missing required view with ID: com.example.account_book:id/title", e.getMessage());
    }
  }

  @Test
  public void fsNotificationViewShowsAndFlipsTheSwitchFServiceShows() {
    FsNotificationView view = new FsNotificationView(context);
    assertTexts("自动记账已经暂停", "点击启动", view);
    // The service's notification title matches the view's paused state.
    assertEquals("自动记账已经暂停", serviceTitle());

    // One click turns recording on: both texts change and the running state is stored.
    view.performClick();
    assertTexts("自动记账运行中", "点击暂停", view);
    // This is the preferences file that Flutter's shared_preferences plugin uses, with its
    // "flutter." key prefix, so the Dart side sees the same switch.
    assertTrue(context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
        .getBoolean("flutter.auto_record_open", false));
    // A service started after the flip shows the running title.
    assertEquals("自动记账运行中", serviceTitle());
  }

  @Test
  public void touchViewCallsBackOnALongSwipeUpOnly() {
    TouchView view = new TouchView(context);
    int[] calls = new int[1];
    view.setCallBack(() -> calls[0]++);
    // A 20 px upward move gives no callback, while the 100 px move below gives exactly one, so the
    // threshold lies above 20 px and at most at 100 px.
    swipe(view, 200, 180);
    assertEquals(0, calls[0]);
    swipe(view, 200, 100);
    assertEquals(1, calls[0]);
  }

  /**
   * Sends a full gesture at a fixed x of 50: down at 0 ms, move at 10 ms, up at 20 ms, all with
   * metaState 0.
   */
  private static void swipe(TouchView view, float fromY, float toY) {
    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, fromY, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, toY, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 50, toY, 0));
  }

  private String serviceTitle() {
    // Each call builds and starts a new service, so the title reflects the switch state at that
    // moment.
    FService service = Robolectric.buildService(FService.class).create().startCommand(0, 1).get();
    // The shadow keeps the notification that was passed to startForeground.
    Notification notification = shadowOf(service).getLastForegroundNotification();
    return notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
  }

  private static void assertTexts(String title, String desc, FsNotificationView view) {
    assertEquals(title, ((TextView) view.findViewById(R.id.title)).getText().toString());
    assertEquals(desc, ((TextView) view.findViewById(R.id.desc)).getText().toString());
  }
}
