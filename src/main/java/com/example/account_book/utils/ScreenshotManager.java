/*
 * Captures the screen through MediaProjection and hands a Bitmap to a ScreenshotCallback. Without
 * a projection, startScreenshot only launches the system consent intent. The hosting activity must
 * then pass its result to onActivityResult, which keeps the code and intent and calls getBitmap
 * 500ms later. getBitmap builds the projection, a one-image ImageReader and a mirroring virtual
 * display on first use, then reads the latest frame after 100ms. stopScreenshot, or the
 * projection's own stop, releases the display and projection, so the next call asks for consent
 * again.
 */
package com.example.account_book.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;

import java.nio.ByteBuffer;

public class ScreenshotManager {

  /**
   * Consent result kept for getMediaProjection; it stays -100 and null until a RESULT_OK arrives.
   */
  int resultCode = -100;
  public Intent data = null;

  private Context context;
  private MediaProjectionManager projectionManager;
  public MediaProjection mediaProjection;
  /**
   * Read once at construction and used for both the virtual display and the bitmap.
   */
  private int screenWidth;
  private int screenHeight;
  private int screenDensity;

  public ScreenshotManager(Context context) {
    this.context = context;
    projectionManager = (MediaProjectionManager)
      context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);

    // 获取屏幕参数
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics metrics = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(metrics);
    screenDensity = metrics.densityDpi;
    screenWidth = metrics.widthPixels;
    screenHeight = metrics.heightPixels;
  }


  // 启动截屏流程
  public void startScreenshot(Activity activity, int requestCode, ScreenshotCallback callback) {
    // The callback is used only on the else branch. After consent, the callback passed to
    // onActivityResult receives the bitmap instead.
    if (mediaProjection == null) {  // 未授权，请求权限
      Intent captureIntent = projectionManager.createScreenCaptureIntent();
      activity.startActivityForResult(captureIntent, requestCode);
    } else { // 已授权，直接截屏
      getBitmap(activity, callback, false);
    }
  }

  // 处理权限结果
  public void onActivityResult(Activity activity, int resultCode, Intent data, ScreenshotCallback callback, boolean isFirst) {

    // Any other result or a null intent is dropped, so neither a capture nor a callback follows.
    if (resultCode == Activity.RESULT_OK && data != null) {
      this.resultCode = resultCode;
      this.data = data;
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          // Uses the context field, not the activity argument.
          getBitmap(context, callback, isFirst);
        }
      }, 500);
    }
  }

  void getBitmap(Context context, ScreenshotCallback callback, boolean isFirst) {
    // Needs an earlier RESULT_OK in onActivityResult, since the projection is built from the
    // stored code and intent.
    if (mediaProjection == null) {
      projectionManager = (MediaProjectionManager)
        context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
      mediaProjection = projectionManager.getMediaProjection(resultCode, data);
      mediaProjection.registerCallback(new MediaProjection.Callback() {
        @Override
        public void onStop() {
          super.onStop();
          if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
          }
          if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
          }
        }
      }, new Handler());
      // maxImages is 1, so each image must be closed before the reader can hand out another frame.
      // The reader of an earlier projection is closed first.
      if (imageReader != null) imageReader.close();
      imageReader = ImageReader.newInstance(screenWidth, screenHeight, PixelFormat.RGBA_8888, 1);
      // 创建虚拟显示
      virtualDisplay = mediaProjection.createVirtualDisplay(
        "Screenshot",
        screenWidth,
        screenHeight,
        screenDensity,
        DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
        imageReader.getSurface(),
        null,
        null
      );
    }
    // With isFirst set, only the projection and display are set up; no frame is read or delivered.
    if (isFirst) {
      return;
    }
    // 延迟等待帧生成
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        // 获取最新帧
        Image image = imageReader.acquireLatestImage();
        if (image != null) {
          Bitmap bitmap = imageToBitmap(image);
          if (callback != null) {
            Toast.makeText(context, "正在解析图片...", Toast.LENGTH_LONG).show();
            callback.onScreenshotTaken(bitmap);
          }
          image.close();
        }
      }
    }, 100);
  }


  ImageReader imageReader;
  private VirtualDisplay virtualDisplay;

  // 将Image转换为Bitmap
  private Bitmap imageToBitmap(Image image) {
    Image.Plane[] planes = image.getPlanes();
    ByteBuffer buffer = planes[0].getBuffer();

    int pixelStride = planes[0].getPixelStride();
    int rowStride = planes[0].getRowStride();
    // Rows can carry padding. Width 1080, pixelStride 4 and rowStride 4352 give 4352 - 4320 = 32
    // bytes, so the bitmap is 1080 + 8 = 1088 pixels wide and the extra columns stay at its right
    // edge.
    int rowPadding = rowStride - pixelStride * screenWidth;

    // 创建带填充的Bitmap
    Bitmap bitmap = Bitmap.createBitmap(
      screenWidth + rowPadding / pixelStride,
      screenHeight,
      Bitmap.Config.ARGB_8888
    );
    // Copies the whole plane. The widened bitmap's row size equals rowStride, so the rows line up.
    bitmap.copyPixelsFromBuffer(buffer);
    return bitmap;
  }

  // 停止截屏
  public void stopScreenshot() {
    // The ImageReader stays open here; getBitmap closes it the next time it builds a projection.
    if (virtualDisplay != null) {
      virtualDisplay.release();
      virtualDisplay = null;
    }
    if (mediaProjection != null) {
      mediaProjection.stop();
      mediaProjection = null;
    }
  }

  // 截屏回调接口
  public interface ScreenshotCallback {
    void onScreenshotTaken(Bitmap bitmap);
  }
}
