/*
 * Layout that adds up vertical finger movement over one gesture. On release or cancel it calls its
 * TouchOutCallback if the total is below outEdge, that is, the finger moved upward past the limit.
 * onInterceptTouchEvent and onTouchEvent run the same tracking, so the swipe is caught whether or
 * not a child handles the touch.
 */
package com.example.account_book.popView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class TouchView extends LinearLayout {
  TouchOutCallback callBack;
  /**
   * Pixel limit, -40 until setCallBack replaces it with -30dp. At density 3, 30 * 3 + 0.5 = 90.5
   * truncates to 90, so the limit becomes -90.
   */
  int outEdge = -40;
  float initY = 0;
  float totalY = 0;

  public TouchView(Context context) {
    super(context);
  }

  public TouchView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TouchView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setCallBack(TouchOutCallback callBack) {
    this.callBack = callBack;
    outEdge = -dip2px(getContext(), 30);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    Log.i("popview---touch", "touch");

    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      initY = event.getY();
      totalY = 0;
    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
      float newY = event.getY();
      // Upward motion lowers y, so an upward swipe makes totalY negative: y going 100, 60, 20 sums
      // to -80.
      totalY += newY - initY;
      initY = newY;
      Log.i("popview---touch", "" + totalY);
    } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
      // Same limit as the intercept path; callBack is called without a null check.
      if (totalY < outEdge) {
        callBack.onTouchOut();
      }
    }
    // Returning true keeps the rest of the gesture coming to this view after DOWN.
    return true;
  }

  public static int dip2px(Context context, float dpValue) {
    final float scale = context.getResources().getDisplayMetrics().density;
    return (int) (dpValue * scale + 0.5f);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    Log.i("popview---touch", "touch");

    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      initY = event.getY();
      totalY = 0;
    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
      float newY = event.getY();
      totalY += newY - initY;
      initY = newY;
      Log.i("popview---touch", "" + totalY);
    } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
      if (totalY < outEdge) {
        callBack.onTouchOut();
      }
    }
    // Defers to LinearLayout, so children still receive the events this method has counted.
    return super.onInterceptTouchEvent(event);
  }
}
