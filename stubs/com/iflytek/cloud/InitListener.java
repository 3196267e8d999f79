// Stand-in for the iFlytek speech SDK, which no registry here serves and whose recognition is a
// cloud service: no audio, no network; it passes the listener what its caller feeds it.
package com.iflytek.cloud;

public interface InitListener {
  void onInit(int code);
}
