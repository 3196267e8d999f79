// Stand-in for the Flutter embedding: no engine, no Dart, no codec; channels pass Java objects
// in-process. The Dart-side methods let a caller stand where Dart stands.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class DartExecutor implements BinaryMessenger {
  private final Map<String, MethodChannel.MethodCallHandler> nativeHandlers = new HashMap<>();
  private final Map<String, Consumer<Object>> dartListeners = new HashMap<>();

  @Override
  public void send(String channel, Object message) {
    Consumer<Object> listener = dartListeners.get(channel);
    if (listener != null) {
      listener.accept(message);
    }
  }

  @Override
  public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
    if (handler == null) {
      nativeHandlers.remove(channel);
    } else {
      nativeHandlers.put(channel, handler);
    }
  }

  /** Dart side: receives what native code sends on the channel. */
  public void setDartListener(String channel, Consumer<Object> listener) {
    dartListeners.put(channel, listener);
  }

  /** Dart side: calls the channel's native handler; with none, the call is not implemented. */
  public void callNative(String channel, MethodCall call, MethodChannel.Result result) {
    MethodChannel.MethodCallHandler handler = nativeHandlers.get(channel);
    if (handler == null) {
      result.notImplemented();
    } else {
      handler.onMethodCall(call, result);
    }
  }
}
