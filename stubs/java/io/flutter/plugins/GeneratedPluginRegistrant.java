// Stand-in for io.flutter.plugins.GeneratedPluginRegistrant, which the Flutter tool generates from the Dart
// module's plugins (there is no Dart module here): registers no plugin.
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {

    private GeneratedPluginRegistrant() {
    }

    public static void registerWith(FlutterEngine flutterEngine) {
    }
}
