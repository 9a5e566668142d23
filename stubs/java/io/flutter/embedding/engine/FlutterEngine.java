// Stand-in for the Flutter embedding's io.flutter.embedding.engine.FlutterEngine (the Flutter engine is not
// served): holds the DartExecutor whose messenger the channels are bound to; runs no Dart.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {

    private final DartExecutor dartExecutor = new DartExecutor();

    /**
     * Ignores the context; Flutter's starts the native engine.
     */
    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
