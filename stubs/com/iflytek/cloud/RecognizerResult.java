// Stand-in for the iFlytek speech SDK, which no registry here serves and whose recognition is a
// cloud service: no audio, no network; it passes the listener what its caller feeds it.
package com.iflytek.cloud;

public class RecognizerResult {
  private final String resultString;

  public RecognizerResult(String resultString) {
    this.resultString = resultString;
  }

  public String getResultString() {
    return resultString;
  }
}
