// Stand-in for the Flutter embedding: no engine, no Dart, no codec; channels pass Java objects
// in-process.
package io.flutter.plugin.common;

public class MethodChannel {
  private final BinaryMessenger messenger;
  private final String name;

  public MethodChannel(BinaryMessenger messenger, String name) {
    this.messenger = messenger;
    this.name = name;
  }

  /** Sends the call to the Dart side as a MethodCall. */
  public void invokeMethod(String method, Object arguments) {
    messenger.send(name, new MethodCall(method, arguments));
  }

  public void setMethodCallHandler(MethodCallHandler handler) {
    // Handler exceptions propagate here; Flutter replies with an error.
    messenger.setMessageHandler(name, handler);
  }

  public interface MethodCallHandler {
    void onMethodCall(MethodCall call, Result result);
  }

  public interface Result {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();
  }
}
