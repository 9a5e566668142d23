// Stand-in for Luban (top.zibin.luban, not served): a small working image compressor.
// Luban.with(context).load(file).setCompressListener(listener).launch() decodes the image on a
// background thread, scales it down so its longer side is at most MAX_SIDE pixels, writes it as a
// JPEG into the app's cache directory and reports on the main thread. Files under IGNORE_BYTES are
// handed back as they are.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Luban {

    static final int MAX_SIDE = 1280;
    static final int QUALITY = 60;
    static final long IGNORE_BYTES = 100 * 1024;

    private final Context context;
    private File file;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    /**
     * Takes a single File; Luban's load also takes paths, Uris and lists, and launch then
     * compresses each.
     */
    public Luban load(File file) {
        this.file = file;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    /** Starts the compression; the listener hears of it on the main thread. */
    public void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        final File source = file;
        final OnCompressListener l = listener;
        main.post(() -> {
            if (l != null) l.onStart();
        });
        new Thread(() -> {
            try {
                final File result = compress(source);
                main.post(() -> {
                    if (l != null) l.onSuccess(result);
                });
            } catch (final Throwable e) {
                main.post(() -> {
                    if (l != null) l.onError(e);
                });
            }
        }, "luban").start();
    }

    private File compress(File source) throws IOException {
        if (source == null || !source.isFile()) {
            throw new IOException("no image file: " + source);
        }
        if (source.length() < IGNORE_BYTES) {
            return source;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + source);
        }
        // Halve while the longer side stays above MAX_SIDE, e.g. 4000x3000 is read as 1000x750.
        int sample = 1;
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        // Luban picks its sample size from the aspect ratio and longer side; here it doubles only
        // while the halved side stays at or above MAX_SIDE, so 4000x3000 gets sample 2, decodes at
        // 2000x1500 and is then scaled to 1280x960.
        while (longer / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        // No EXIF orientation is applied here, unlike Luban, which rotates JPEG input by its
        // orientation tag.
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("not an image: " + source);
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (Math.max(w, h) > MAX_SIDE) {
            float scale = MAX_SIDE / (float) Math.max(w, h);
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(w * scale), Math.round(h * scale), true);
            if (scaled != bitmap) bitmap.recycle();
            bitmap = scaled;
        }
        File dir = new File(context.getCacheDir(), "luban_disk_cache");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os)) {
                throw new IOException("cannot write " + out);
            }
        } finally {
            bitmap.recycle();
        }
        return out;
    }
}
