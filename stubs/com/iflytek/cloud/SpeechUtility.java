// Stand-in for the iFlytek speech SDK, which no registry here serves and whose recognition is a
// cloud service: no audio, no network; it passes the listener what its caller feeds it.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
  /** Takes the app id parameters as they are given. */
  public static SpeechUtility createUtility(Context context, String params) {
    return new SpeechUtility();
  }
}
