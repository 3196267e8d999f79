package com.dalterel.flutter_xunfei;

import android.content.Context;

import com.iflytek.cloud.SpeechUtility;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Bridges the "flutter_xunfei" method channel to an XunfeiPlugin and forwards its events through
 * the "flutter_xf_event" stream.
 */
public class FlutterXunfeiPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {

  private MethodChannel channel;
  private BinaryMessenger messenger;
  private Context context;
  private XunfeiPlugin xunfeiPlugin;
  private EventChannel.EventSink eventSink;
  EventChannel eventChannel;

  @Override
  public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
    this.context = flutterPluginBinding.getApplicationContext();
    this.messenger = flutterPluginBinding.getBinaryMessenger();
    channel =
        new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "flutter_xunfei");
    channel.setMethodCallHandler(this);
    eventChannel  = new EventChannel(messenger, "flutter_xf_event");
    eventChannel.setStreamHandler(new EventChannel.StreamHandler() {
      @Override
      public void onListen(Object arguments, EventChannel.EventSink events) {
        // The recognizer gets the sink too when it already exists, so Dart may listen before or
        // after "initXF".
        eventSink = events;
        if (xunfeiPlugin != null) xunfeiPlugin.initEvent(events);
      }

      @Override
      public void onCancel(Object arguments) {
        eventSink = null;
        if (xunfeiPlugin != null) xunfeiPlugin.initEvent(null);
      }
    });



  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    // The three recognizer calls dereference xunfeiPlugin, which exists only after "initXF";
    // calling them earlier throws. Each known call answers Dart with success once it has run.
    if (call.method.equals("startListening")) {
      xunfeiPlugin.start();
      result.success(null);
    } else if (call.method.equals("stopListening")) {
      xunfeiPlugin.stop();
      result.success(null);
    } else if (call.method.equals("cancel")) {
      xunfeiPlugin.cancel();
      result.success(null);
    } else if(call.method.equals("initXF")) {
      // The SDK utility must be created before the recognizer in the next line is built.
      SpeechUtility.createUtility(context, "appid=YOUR_APP_ID");
      xunfeiPlugin = new XunfeiPlugin(context);
      xunfeiPlugin.initEvent(eventSink);
      result.success(null);
    }else{
      result.notImplemented();
    }
  }

  @Override
  public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
    // Both handlers are cleared, and a running dictation with its volume timer is cancelled.
    channel.setMethodCallHandler(null);
    eventChannel.setStreamHandler(null);
    if (xunfeiPlugin != null) xunfeiPlugin.cancel();
  }
}
