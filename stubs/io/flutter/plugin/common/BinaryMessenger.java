// Stand-in for the Flutter embedding: no engine, no Dart, no codec; channels pass Java objects
// in-process.
package io.flutter.plugin.common;

/** The native end of the channels: handlers for what Dart sends, and a way to send to Dart. */
public interface BinaryMessenger {
  /** Native to Dart: hands the message to whatever the Dart side listens with on the channel. */
  void send(String channel, Object message);

  /** Dart to native: the handler that answers calls arriving on the channel; null removes it. */
  void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);
}
