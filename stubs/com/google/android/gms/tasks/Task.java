// Stand-in for ML Kit's on-device text recognition, which no registry here serves: it hands the
// image to the Tesseract OCR engine (Debian's tesseract-ocr, chi_sim) and reads what it finds.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Listeners are added on the main thread and called there once the work is done. */
public class Task<TResult> {
  private final List<OnSuccessListener<? super TResult>> successListeners = new ArrayList<>();
  private final List<OnFailureListener> failureListeners = new ArrayList<>();

  /** Runs the work on a thread of its own. */
  public static <T> Task<T> call(Callable<T> work) {
    Task<T> task = new Task<>();
    Handler mainHandler = new Handler(Looper.getMainLooper());
    new Thread(() -> {
      try {
        T result = work.call();
        mainHandler.post(() -> task.successListeners.forEach(listener -> listener.onSuccess(result)));
      } catch (Exception e) {
        mainHandler.post(() -> task.failureListeners.forEach(listener -> listener.onFailure(e)));
      }
    }).start();
    return task;
  }

  /**
   * Listeners added after completion are never called; Play services calls them at once.
   */
  public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
    successListeners.add(listener);
    return this;
  }

  public Task<TResult> addOnFailureListener(OnFailureListener listener) {
    failureListeners.add(listener);
    return this;
  }
}
