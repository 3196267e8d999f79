// Stand-in for ML Kit's on-device text recognition, which no registry here serves: it hands the
// image to the Tesseract OCR engine (Debian's tesseract-ocr, chi_sim) and reads what it finds.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;

public class InputImage {
  private final Bitmap bitmap;

  private InputImage(Bitmap bitmap) {
    this.bitmap = bitmap;
  }

  /** Only upright images are read: the rotation is not applied. */
  public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
    return new InputImage(bitmap);
  }

  public Bitmap getBitmapInternal() {
    return bitmap;
  }
}
