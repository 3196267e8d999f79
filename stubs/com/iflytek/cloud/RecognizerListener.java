// Stand-in for the iFlytek speech SDK, which no registry here serves and whose recognition is a
// cloud service: no audio, no network; it passes the listener what its caller feeds it.
package com.iflytek.cloud;

import android.os.Bundle;

public interface RecognizerListener {
  void onVolumeChanged(int volume, byte[] data);

  void onBeginOfSpeech();

  void onEndOfSpeech();

  void onResult(RecognizerResult results, boolean isLast);

  void onError(SpeechError error);

  void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
