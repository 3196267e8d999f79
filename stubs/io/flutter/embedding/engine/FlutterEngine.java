// Stand-in for the Flutter embedding: no engine, no Dart, no codec; channels pass Java objects
// in-process.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;

/**
 * Unlike Flutter, which skips a plugin class that has already been added, each add here attaches
 * the plugin again.
 */
public class FlutterEngine {
  private final DartExecutor dartExecutor = new DartExecutor();
  private final PluginRegistry pluginRegistry;

  public FlutterEngine(Context context) {
    FlutterPlugin.FlutterPluginBinding binding =
        new FlutterPlugin.FlutterPluginBinding(context.getApplicationContext(), dartExecutor);
    pluginRegistry = plugin -> plugin.onAttachedToEngine(binding);
  }

  public DartExecutor getDartExecutor() {
    return dartExecutor;
  }

  public PluginRegistry getPlugins() {
    return pluginRegistry;
  }
}
