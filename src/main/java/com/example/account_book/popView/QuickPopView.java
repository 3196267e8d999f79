/*
 * Floating overlay that switches between a wide default view and a small shot icon, shown in a
 * window added through a WindowManager. Tapping the default view swaps in the icon and adds the
 * window again at a new x. Dragging the icon moves the window, and releasing it snaps the window
 * to a screen edge. Tapping the icon without dragging takes a screenshot, runs OCR on it and sends
 * any text through MainActivity.methodChannel as "ocrBill". Each interaction restarts a 3-second
 * hideRunnable that brings the default view back and adds the window again at an x that depends on
 * the side.
 */
package com.example.account_book.popView;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.account_book.MainActivity;
import com.example.account_book.MyApplication;
import com.example.account_book.R;
import com.example.account_book.utils.ScreenshotManager;
import com.example.account_book.utils.ScreenshotOCRHelper;
import com.example.account_book.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class QuickPopView extends LinearLayout {
  View defaultView;
  View shotView;
  private WindowManager windowManager;
  /**
   * Width of the wide view, read on its first tap; it stays 0 until then.
   */
  int defaultWidth = 0;
  /**
   * Icon width, 50dp converted to pixels by Utils.dp2px.
   */
  int shotWidth = 0;
  /**
   * Set on each drag release, true when the icon is left in the right half of the screen; it picks
   * the x used whenever the views swap.
   */
  boolean isLeft = false;
  Handler handler = new Handler();
  /**
   * Background that hideRunnable gives the default view when it shows it again; the side chosen on
   * drag release picks it.
   */
  int bgId = R.drawable.quick_pop_view_bg;
  /**
   * Holds -1 until the first drag release; after that it is the x that hideRunnable restores when
   * isLeft is true.
   */
  int xPosition = -1;

  public QuickPopView(Context context) {
    super(context);
    initView();
  }

  public QuickPopView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public QuickPopView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  public QuickPopView(Context context, AttributeSet attrs, int defStyleAttr,int defStyleRes) {
    super(context, attrs, defStyleAttr,defStyleRes);
    initView();
  }

  private WindowManager.LayoutParams layoutParams;

  /**
   * The default-view tap and hideRunnable use both values without null checks, so this must run
   * before either. The touch listener instead ignores events while either is null. layoutParams is
   * changed in place and passed back to the window manager.
   */
  public void setWindowManagerAndParams(WindowManager windowManager, WindowManager.LayoutParams layoutParams) {
    this.windowManager = windowManager;
    this.layoutParams = layoutParams;
  }

  private void initView() {
    shotWidth = Utils.dp2px(getContext(), 50);
    LayoutInflater inflater = LayoutInflater.from(getContext());
    View root = inflater.inflate(R.layout.quick_pop_view, this, true);
    defaultView = root.findViewById(R.id.default_ll);
    shotView = root.findViewById(R.id.shot_iv);
    defaultView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (defaultWidth == 0) {
          defaultWidth = defaultView.getWidth();
        }
        // The window is removed and added again so it shows the icon at the changed x.
        windowManager.removeView(QuickPopView.this);
        defaultView.setVisibility(GONE);
        shotView.setVisibility(VISIBLE);
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, 3000);
        // Example: x 770, shotWidth 150 and defaultWidth 300 give 770 - (150 - 300) - 20 = 900.
        // That is the snapped x the drag release stored before adding the width difference.
        if(isLeft){
          layoutParams.x = layoutParams.x - (shotWidth - defaultWidth) - 20;
        }else {
          layoutParams.x = 20;
        }
        windowManager.addView(QuickPopView.this, layoutParams);


      }
    });

    shotView.setOnTouchListener(new OnTouchListener() {
      float lastRawX;
      float lastRawY;

      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if(windowManager ==null || layoutParams == null){
          return false;
        }
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            // Press time and position feed the drag test on ACTION_UP. The pending hide is
            // cancelled so the view stays while it is touched.
            downTime = System.currentTimeMillis();
            downX = event.getX();
            downY = event.getY();
            isDrag = false;
            lastRawX = event.getRawX();
            lastRawY = event.getRawY();
            handler.removeCallbacks(hideRunnable);
            return shotView.onTouchEvent(event);

          case MotionEvent.ACTION_MOVE:
            float deltaX = event.getRawX() - lastRawX;
            float deltaY = event.getRawY() - lastRawY;

            // Each move shifts the window by the raw pointer delta since the last event: moving
            // 30px right lowers x by 30, and moving 30px down raises y by 30.
            layoutParams.x -= (int)deltaX;
            layoutParams.y += (int)deltaY;

            windowManager.updateViewLayout(QuickPopView.this, layoutParams);

            lastRawX = event.getRawX();
            lastRawY = event.getRawY();
            return shotView.onTouchEvent(event);

          case MotionEvent.ACTION_UP:
            // A press counts as a drag if it lasted over 400ms or ended more than 10px from its
            // start on either axis. isDrag is set before shotView.onTouchEvent, so the click this
            // UP may fire already sees it.
            if((System.currentTimeMillis() -downTime)> 400 || Math.abs(event.getX() - downX) > 10 || Math.abs(event.getY() - downY) > 10){
              isDrag = true;
            }
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            // The window centre picks the edge. With screen 1080, width 150 and x 600, the centre
            // 675 is past 540, so x becomes 1080 - 150 - 20 = 910; a centre left of 540 gives 20.
            int snappedX = layoutParams.x + getWidth() /2;
            if (snappedX < (screenWidth / 2)) {
              snappedX = 20;
            }else {
              snappedX = screenWidth - getWidth() - 20;
            }
            layoutParams.x = snappedX;
            // Side test on the snapped x with the icon's width: 910 + 75 is past 540, so isLeft
            // becomes true and the left-side background is chosen.
            if(layoutParams.x + v.getWidth() / 2 < screenWidth / 2){
              bgId = R.drawable.quick_pop_view_bg;
              isLeft = false;
            }else {
              bgId =R.drawable.quick_pop_view_bg_left;
              isLeft = true;
            }
            xPosition = snappedX;
            // Stores where the wide view should sit later: snapped x plus the width difference and
            // the 20px margin. With shotWidth 150, defaultWidth 300, snappedX 900 this gives
            // 900 - 150 + 20 = 770.
            if(xPosition != 0){
              xPosition = xPosition + (shotWidth - defaultWidth )+20;
            }
            windowManager.updateViewLayout(QuickPopView.this, layoutParams);


            // Removing the callback first keeps a single hide pending.
            handler.removeCallbacks(hideRunnable);
            handler.postDelayed(hideRunnable, 3000);

            return shotView.onTouchEvent(event);
        }
        return false;
      }
    });
    shotView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // isDrag was set by the preceding ACTION_UP, so a drag ends without a screenshot.
        if(isDrag){
          return;
        }
        handler.removeCallbacks(hideRunnable);
        // getContext() is cast to MyApplication, so the view has to be built with that application
        // context.
        MyApplication myApplication = (MyApplication) getContext();
        ScreenshotManager screenshotManager = myApplication.getScreenshotManager();
        // Request code 10. Without an existing projection this only launches the consent screen,
        // and the capture comes later through ScreenshotManager.onActivityResult.
        screenshotManager.startScreenshot(myApplication.flutterActivity, 10, new ScreenshotManager.ScreenshotCallback() {
          @Override
          public void onScreenshotTaken(Bitmap bitmap) {
            ScreenshotOCRHelper.recognizeText(bitmap, new ScreenshotOCRHelper.OCRCallback() {
              @Override
              public void onSuccess(String text) {
                // Non-empty text is sent under the key "content"; null or empty text only shows a
                // toast.
                if(text !=null && !"".equals(text)){
                  Map<String,String> map = new HashMap<>();
                  map.put("content",text);
                  MainActivity.methodChannel.invokeMethod("ocrBill",map);
                }else {
                  Toast.makeText(getContext(), "未识别到有效内容", Toast.LENGTH_LONG).show();
                }
              }

              @Override
              public void onFailure(Exception e) {
                Toast.makeText(getContext(), "截屏识别失败", Toast.LENGTH_LONG).show();
              }
            });
          }
        });
        // The hide timer restarts at once, without waiting for the asynchronous capture and OCR to
        // finish.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, 3000);
      }
    });
  }
  /**
   * Press state written on ACTION_DOWN and read on ACTION_UP and by the icon's click listener.
   */
  double downX;
  double downY;
  boolean isDrag = false;
  long downTime = 0;
  /**
   * Runs 3 seconds after the last restart. It shows the default view with bgId and adds the window
   * again at xPosition when isLeft is true, otherwise at x 0.
   */
  private final Runnable hideRunnable = new Runnable() {
    @Override
    public void run() {
      shotView.setVisibility(GONE);
      defaultView.setVisibility(VISIBLE);
      defaultView.setBackgroundResource(bgId);
      if(isLeft) {
        layoutParams.x =xPosition;
        windowManager.removeView(QuickPopView.this);
        windowManager.addView(QuickPopView.this,layoutParams);
      }else {
        layoutParams.x =0;
        windowManager.removeView(QuickPopView.this);
        windowManager.addView(QuickPopView.this,layoutParams);
      }
    }
  };
}
