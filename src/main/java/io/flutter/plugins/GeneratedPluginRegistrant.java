package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Registers the app's plugins with the engine, as Flutter's tool writes this file.
 */
public final class GeneratedPluginRegistrant {
  public static void registerWith(FlutterEngine flutterEngine) {
    // The dictation plugin's channels answer only after this has run on the engine.
    flutterEngine.getPlugins().add(new com.dalterel.flutter_xunfei.FlutterXunfeiPlugin());
  }
}
