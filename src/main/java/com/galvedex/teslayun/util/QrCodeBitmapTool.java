/*
 * Draws QR codes into Bitmaps with ZXing: getQrCodeImage encodes the content into a BitMatrix and
 * copies it pixel by pixel into an ARGB_8888 bitmap, and addBgToLogo pads a logo with a white
 * rounded frame for laying over the code's centre. The two methods share no state, and neither
 * draws the logo onto the code itself.
 */
package com.galvedex.teslayun.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

//二维码图片
public class QrCodeBitmapTool {

    /**
     * 生成 width x height 的黑白二维码（UTF-8，纠错级别 H，边距 1）。
     */
    public static Bitmap getQrCodeImage(int width, int height, String content) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Level H recovers the most damaged modules of the four levels, which is what lets a logo
        // cover the middle and the code still scan.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        // The matrix can come out larger than the requested width and height, so the bitmap is
        // sized from the matrix and not from the arguments.
        int w = matrix.getWidth(), h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // The row-major index y * w + x matches the stride w passed to setPixels below.
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * 给二维码中间的 logo 加一圈白色圆角底，使 logo 与码点分开；logo 为 null 时返回 null。
     */
    public static Bitmap addBgToLogo(Bitmap logo) {
        if (logo == null) return null;
        int w = logo.getWidth(), h = logo.getHeight();
        // The frame is a tenth of the shorter side, at least 2 px: a 120x80 logo gets 8 px, a
        // 136x96 bitmap and a corner radius of 16.
        int border = Math.max(2, Math.min(w, h) / 10);
        Bitmap bitmap = Bitmap.createBitmap(w + border * 2, h + border * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        float radius = border * 2f;
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        canvas.drawBitmap(logo, border, border, null);
        return bitmap;
    }
}
