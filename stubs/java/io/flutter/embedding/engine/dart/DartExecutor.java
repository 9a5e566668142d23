// Stand-in for the Flutter embedding's io.flutter.embedding.engine.dart.DartExecutor (the Flutter engine is not
// served): its messenger keeps the handler of each channel; no Dart program runs, so the channels are reached only
// through BinaryMessenger.getMessageHandler (what the Dart side would call).
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.HashMap;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {

    private final Map<String, Object> handlers = new HashMap<>();

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    /**
     * Stores any object as it is, where Flutter's messenger takes a BinaryMessageHandler.
     */
    @Override
    public void setMessageHandler(String channel, Object handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    @Override
    public Object getMessageHandler(String channel) {
        return handlers.get(channel);
    }
}
