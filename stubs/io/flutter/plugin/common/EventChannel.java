// Stand-in for the Flutter embedding: no engine, no Dart, no codec; channels pass Java objects
// in-process.
package io.flutter.plugin.common;

/** Dart subscribes with the calls "listen" and "cancel"; each event is sent to Dart as it is. */
public class EventChannel {
  private final BinaryMessenger messenger;
  private final String name;

  public EventChannel(BinaryMessenger messenger, String name) {
    this.messenger = messenger;
    this.name = name;
  }

  public void setStreamHandler(StreamHandler handler) {
    messenger.setMessageHandler(name, handler == null ? null : (call, result) -> {
      if (call.method.equals("listen")) {
        // Unlike Flutter, this sink keeps sending after cancel or relisten.
        handler.onListen(call.arguments, event -> messenger.send(name, event));
        result.success(null);
      } else if (call.method.equals("cancel")) {
        handler.onCancel(call.arguments);
        result.success(null);
      } else {
        result.notImplemented();
      }
    });
  }

  public interface StreamHandler {
    void onListen(Object arguments, EventSink events);

    void onCancel(Object arguments);
  }

  public interface EventSink {
    void success(Object event);
  }
}
