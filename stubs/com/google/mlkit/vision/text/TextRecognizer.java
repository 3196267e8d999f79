// Stand-in for ML Kit's on-device text recognition, which no registry here serves: it hands the
// image to the Tesseract OCR engine (Debian's tesseract-ocr, chi_sim) and reads what it finds.
package com.google.mlkit.vision.text;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class TextRecognizer {
  private final String language;

  TextRecognizer(String language) {
    this.language = language;
  }

  /** Reads the image off the main thread; the task answers on the main thread. */
  public Task<Text> process(InputImage image) {
    return Task.call(() -> new Text(recognize(image.getBitmapInternal())));
  }

  private String recognize(Bitmap bitmap) throws IOException, InterruptedException {
    File png = File.createTempFile("ocr", ".png");
    try {
      try (FileOutputStream out = new FileOutputStream(png)) {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      // Needs the tesseract binary on the PATH, unlike ML Kit, which runs in-process.
      Process process = new ProcessBuilder("tesseract", png.getPath(), "stdout", "-l", language)
          .redirectError(ProcessBuilder.Redirect.DISCARD).start();
      ByteArrayOutputStream text = new ByteArrayOutputStream();
      try (InputStream in = process.getInputStream()) {
        in.transferTo(text);
      }
      if (process.waitFor() != 0) {
        throw new IOException("tesseract exited with " + process.exitValue());
      }
      return text.toString(StandardCharsets.UTF_8.name()).trim();
    } finally {
      png.delete();
    }
  }
}
