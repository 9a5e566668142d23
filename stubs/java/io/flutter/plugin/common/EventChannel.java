// Stand-in for Flutter's io.flutter.plugin.common.EventChannel (the Flutter engine is not served): binds a
// StreamHandler under the channel name on the messenger; a Dart listener subscribes through it.
package io.flutter.plugin.common;

public final class EventChannel {

    private final BinaryMessenger messenger;
    private final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(StreamHandler handler) {
        // Stores the StreamHandler itself, where Flutter wraps it with a codec in a message
        // handler.
        messenger.setMessageHandler(name, handler);
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    /** Where native code sends events to the Dart listener. */
    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }
}
