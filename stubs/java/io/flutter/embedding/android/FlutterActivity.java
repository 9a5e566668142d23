// Stand-in for the Flutter embedding's io.flutter.embedding.android.FlutterActivity (the Flutter engine is not
// served): a plain Activity that makes one FlutterEngine, lets the subclass configure it (channels, plugins) and
// shows an empty view where Flutter would draw; no Dart code runs.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {

    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine(this);
        configureFlutterEngine(flutterEngine);
        // Shows an empty view where Flutter would show a FlutterView, and runs no Dart entrypoint.
        setContentView(new FrameLayout(this));
    }

    /** Called once the engine exists, before anything could reach the channels. */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }
}
