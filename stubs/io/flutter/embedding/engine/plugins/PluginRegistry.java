// Stand-in for the Flutter embedding: no engine, no Dart, no codec; channels pass Java objects
// in-process.
package io.flutter.embedding.engine.plugins;

public interface PluginRegistry {
  /** Attaches the plugin to the engine. */
  void add(FlutterPlugin plugin);
}
