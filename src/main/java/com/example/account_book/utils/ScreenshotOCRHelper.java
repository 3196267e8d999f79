package com.example.account_book.utils;

import android.graphics.Bitmap;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions;

/**
 * Reads the Chinese text of a screenshot on the device; the callback runs on the main thread.
 */
public class ScreenshotOCRHelper {

  public static void recognizeText(Bitmap bitmap, OCRCallback callback) {
    // Rotation 0 reads the bitmap upright as given. Per call, only one of the two listeners runs.
    TextRecognition.getClient(new ChineseTextRecognizerOptions.Builder().build())
        .process(InputImage.fromBitmap(bitmap, 0))
        .addOnSuccessListener(text -> callback.onSuccess(text.getText()))
        .addOnFailureListener(callback::onFailure);
  }

  /**
   * onSuccess gets the whole recognized text as one string.
   */
  public interface OCRCallback {
    void onSuccess(String text);

    void onFailure(Exception e);
  }
}
