// Stand-in for Luban's OnCompressListener (top.zibin.luban, not served): callbacks of one
// compression, all on the main thread.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    /** Compression is about to start. */
    void onStart();

    /** The compressed file (or the original, when it was already small). */
    void onSuccess(File file);

    /** The file could not be read as an image or the result could not be written. */
    void onError(Throwable e);
}
