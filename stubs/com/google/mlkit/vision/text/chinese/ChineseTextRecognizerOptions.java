// Stand-in for ML Kit's on-device text recognition, which no registry here serves: it hands the
// image to the Tesseract OCR engine (Debian's tesseract-ocr, chi_sim) and reads what it finds.
package com.google.mlkit.vision.text.chinese;

public class ChineseTextRecognizerOptions {
  /** Tesseract's language: simplified Chinese, which also reads Latin letters and digits. */
  public String getLanguage() {
    return "chi_sim";
  }

  public static class Builder {
    public ChineseTextRecognizerOptions build() {
      return new ChineseTextRecognizerOptions();
    }
  }
}
