// Stand-in for ML Kit's on-device text recognition, which no registry here serves: it hands the
// image to the Tesseract OCR engine (Debian's tesseract-ocr, chi_sim) and reads what it finds.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
  void onSuccess(TResult result);
}
