// Stand-in for Flutter's io.flutter.plugin.common.BinaryMessenger (the Flutter engine is not served): the channel
// registry between native code and Dart. Here a channel's handler (a MethodCallHandler or StreamHandler) is kept
// as is, without a codec.
package io.flutter.plugin.common;

public interface BinaryMessenger {

    /** Binds the handler to the channel name; null unbinds it. */
    void setMessageHandler(String channel, Object handler);

    /** The handler bound to the channel name, or null: what a Dart-side call reaches. */
    Object getMessageHandler(String channel);
}
