// Stand-in for ML Kit's on-device text recognition, which no registry here serves: it hands the
// image to the Tesseract OCR engine (Debian's tesseract-ocr, chi_sim) and reads what it finds.
package com.google.mlkit.vision.text;

import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions;

public class TextRecognition {
  public static TextRecognizer getClient(ChineseTextRecognizerOptions options) {
    return new TextRecognizer(options.getLanguage());
  }
}
