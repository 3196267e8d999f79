// Stand-in for the iFlytek speech SDK, which no registry here serves and whose recognition is a
// cloud service: no audio, no network; it passes the listener what its caller feeds it.
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
  private static SpeechRecognizer recognizer;
  private final Map<String, String> parameters = new HashMap<>();
  private RecognizerListener listener;

  /** Init always succeeds: there is no service to reach. */
  public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
    recognizer = new SpeechRecognizer();
    initListener.onInit(0);
    return recognizer;
  }

  /** The recognizer created last, or null. */
  public static SpeechRecognizer getRecognizer() {
    return recognizer;
  }

  /** The key "params" with a null value clears every parameter. */
  public boolean setParameter(String key, String value) {
    if ("params".equals(key) && value == null) {
      parameters.clear();
    } else {
      parameters.put(key, value);
    }
    return true;
  }

  public String getParameter(String key) {
    return parameters.get(key);
  }

  public int startListening(RecognizerListener listener) {
    this.listener = listener;
    return 0;
  }

  /** Ends the speech of the current dictation. */
  public void stopListening() {
    if (listener != null) {
      listener.onEndOfSpeech();
    }
  }

  /** Drops the current dictation without telling its listener. */
  public void cancel() {
    listener = null;
  }

  /** What the service reports while a dictation runs; the caller feeds it here. */
  public void feedBeginOfSpeech() {
    if (listener != null) {
      listener.onBeginOfSpeech();
    }
  }

  public void feedVolume(int volume) {
    if (listener != null) {
      listener.onVolumeChanged(volume, new byte[0]);
    }
  }

  /** A result in the service's JSON form: {"sn":1,"ls":false,"ws":[{"cw":[{"w":"..."}]}]}. */
  public void feedResult(String json, boolean isLast) {
    if (listener != null) {
      listener.onResult(new RecognizerResult(json), isLast);
    }
  }

  public void feedError(SpeechError error) {
    if (listener != null) {
      listener.onError(error);
    }
  }
}
