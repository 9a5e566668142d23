/*
 * Stands in for Baidu AI's face client com.baidu.aip.face.AipFace (java-sdk): the real one sends
 * every call to Baidu's face service, which can't be reached here. This plain stand-in answers the
 * two calls the app makes by looking at the images it is given, in the reply shape the app reads
 * ({"result": {...}} on success, an error without "result" otherwise):
 * - faceverify: a picture that decodes counts as live (face_liveness 0.99).
 * - match: both pictures are loaded (BASE64 data, or a URL read with java.net.URL; a path without a
 *   scheme is read from the app's server, as GlideUtil reads the app's pictures) and compared
 *   pixel by pixel on a small grey copy; score 100 means the same picture, 0 black against white.
 * The request objects (FaceVerifyRequest, MatchRequest) are the served SDK's own.
 */
package com.baidu.aip.face;

import com.galvedex.teslayun.util.GlideUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

public class AipFace {

    /** Side of the grey copy two pictures are compared on. */
    private static final int SIDE = 16;

    public AipFace(String appId, String apiKey, String secretKey) {
        // No account is checked: there is no service to sign in to.
    }

    /** Liveness of the one face picture given. */
    public JSONObject faceverify(List<FaceVerifyRequest> faces) {
        if (faces == null || faces.isEmpty()) return error("no image given");
        BufferedImage image = load(faces.get(0).getImage(), faces.get(0).getImageType());
        if (image == null) return error("image can not be read");
        JSONObject result = new JSONObject();
        // face_liveness is a fixed 0.99 for any picture that decodes, unlike the real client,
        // whose score comes back from Baidu's face service for the face shown.
        put(result, "face_liveness", 0.99);
        return ok(result);
    }

    /** Similarity (0-100) of the first two pictures given. */
    public JSONObject match(List<MatchRequest> faces) {
        if (faces == null || faces.size() < 2) return error("two images are needed");
        BufferedImage a = load(faces.get(0).getImage(), faces.get(0).getImageType());
        BufferedImage b = load(faces.get(1).getImage(), faces.get(1).getImageType());
        if (a == null || b == null) return error("image can not be read");
        int[] x = grey(a);
        int[] y = grey(b);
        long diff = 0;
        for (int i = 0; i < x.length; i++) diff += Math.abs(x[i] - y[i]);
        JSONObject result = new JSONObject();
        put(result, "score", 100.0 * (1.0 - diff / (255.0 * x.length)));
        return ok(result);
    }

    private static BufferedImage load(String image, String type) {
        if (image == null) return null;
        try (InputStream in = "URL".equals(type) ? open(image)
                : new ByteArrayInputStream(Base64.getMimeDecoder().decode(image))) {
            return ImageIO.read(in);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static InputStream open(String url) throws IOException {
        URLConnection connection = new URL(GlideUtil.getServerUrl(url)).openConnection();
        connection.setConnectTimeout(3000);
        connection.setReadTimeout(3000);
        return connection.getInputStream();
    }

    /** Mean grey of each cell of a SIDE x SIDE grid over the picture. */
    private static int[] grey(BufferedImage image) {
        int w = image.getWidth(), h = image.getHeight();
        int[] out = new int[SIDE * SIDE];
        for (int cy = 0; cy < SIDE; cy++) {
            for (int cx = 0; cx < SIDE; cx++) {
                long sum = 0, n = 0;
                for (int py = cy * h / SIDE; py < Math.max((cy + 1) * h / SIDE, cy * h / SIDE + 1) && py < h; py++) {
                    for (int px = cx * w / SIDE; px < Math.max((cx + 1) * w / SIDE, cx * w / SIDE + 1) && px < w; px++) {
                        int rgb = image.getRGB(px, py);
                        sum += (((rgb >> 16) & 0xff) * 30 + ((rgb >> 8) & 0xff) * 59 + (rgb & 0xff) * 11) / 100;
                        n++;
                    }
                }
                out[cy * SIDE + cx] = n == 0 ? 0 : (int) (sum / n);
            }
        }
        return out;
    }

    private static JSONObject ok(JSONObject result) {
        JSONObject reply = new JSONObject();
        put(reply, "result", result);
        return reply;
    }

    /**
     * An error reply here carries only error_msg, with no error_code, unlike the replies of
     * Baidu's face service, which carry both.
     */
    private static JSONObject error(String message) {
        JSONObject reply = new JSONObject();
        put(reply, "error_msg", message);
        return reply;
    }

    private static void put(JSONObject o, String key, Object value) {
        try {
            o.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
