// Stand-in for ML Kit's on-device text recognition, which no registry here serves: it hands the
// image to the Tesseract OCR engine (Debian's tesseract-ocr, chi_sim) and reads what it finds.
package com.google.mlkit.vision.text;

public class Text {
  private final String text;

  public Text(String text) {
    this.text = text;
  }

  /** The recognized lines joined by new lines; "" when nothing was read. */
  public String getText() {
    return text;
  }
}
