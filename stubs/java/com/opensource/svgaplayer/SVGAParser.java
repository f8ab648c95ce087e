// Stand-in for SVGAPlayer (com.opensource.svgaplayer): reads an .svga file's movie header and images (format 2.x zlib protobuf, or a zip of 1.x/2.x).
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Decodes on a worker thread and answers on the main thread. Only the movie's view box, frame rate,
 * frame count and bitmap images are read; sprites and vector shapes are not.
 */
public class SVGAParser {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static OkHttpClient httpClient;

    public SVGAParser(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    /** Decodes the asset at {@code name}; a missing or unreadable file ends in {@code onError()}. */
    public void decodeFromAssets(final String name, final ParseCompletion callback) {
        // Each call starts a thread of its own, while SVGAPlayer decodes on a shared thread pool.
        new Thread(() -> {
            SVGAVideoEntity entity;
            try (InputStream in = context.getAssets().open(name)) {
                entity = decode(readAll(in));
            } catch (IOException | RuntimeException e) {
                entity = null;
            }
            deliver(entity, callback);
        }, "svga-parser").start();
    }

    /** Downloads {@code url} and decodes it; a failed request or an unreadable file ends in {@code onError()}. */
    public void decodeFromURL(final URL url, final ParseCompletion callback) {
        // Nothing is cached, so each call downloads the file again, while SVGAPlayer keeps
        // downloaded movies in a cache and reuses them.
        new Thread(() -> {
            SVGAVideoEntity entity;
            try (Response response = client().newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                entity = response.isSuccessful() && body != null ? decode(body.bytes()) : null;
            } catch (IOException | RuntimeException e) {
                entity = null;
            }
            deliver(entity, callback);
        }, "svga-parser").start();
    }

    private static synchronized OkHttpClient client() {
        if (httpClient == null) httpClient = new OkHttpClient();
        return httpClient;
    }

    private void deliver(final SVGAVideoEntity result, final ParseCompletion callback) {
        mainHandler.post(() -> {
            if (callback == null) return;
            if (result != null) callback.onComplete(result);
            else callback.onError();
        });
    }

    static SVGAVideoEntity decode(byte[] data) throws IOException {
        if (data.length >= 4 && data[0] == 'P' && data[1] == 'K' && data[2] == 3 && data[3] == 4) {
            return decodeZip(data);
        }
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) break;
                out.write(buffer, 0, n);
            }
        } catch (DataFormatException e) {
            throw new IOException("not an SVGA file", e);
        } finally {
            inflater.end();
        }
        return decodeMovie(out.toByteArray(), new ArrayList<>());
    }

    private static SVGAVideoEntity decodeZip(byte[] data) throws IOException {
        byte[] binary = null;
        byte[] spec = null;
        List<Bitmap> images = new ArrayList<>();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                String name = e.getName();
                if (e.isDirectory() || name.contains("../")) continue;
                byte[] bytes = readAll(zip);
                if (name.equals("movie.binary")) binary = bytes;
                else if (name.equals("movie.spec")) spec = bytes;
                else if (name.endsWith(".png")) {
                    Bitmap b = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    if (b != null) images.add(b);
                }
            }
        }
        if (binary != null) return decodeMovie(binary, images);
        if (spec == null) throw new IOException("no movie in the SVGA file");
        try {
            JSONObject movie = new JSONObject(new String(spec, StandardCharsets.UTF_8)).getJSONObject("movie");
            JSONObject viewBox = movie.getJSONObject("viewBox");
            return entity((float) viewBox.getDouble("width"), (float) viewBox.getDouble("height"),
                    movie.getInt("fps"), movie.getInt("frames"), images);
        } catch (JSONException e) {
            throw new IOException("bad movie.spec", e);
        }
    }

    /** MovieEntity: 2 = params {1 viewBoxWidth, 2 viewBoxHeight, 3 fps, 4 frames}, 3 = images map. */
    private static SVGAVideoEntity decodeMovie(byte[] movie, List<Bitmap> images) throws IOException {
        float width = 0, height = 0;
        int fps = 0, frames = 0;
        ProtoReader r = new ProtoReader(movie);
        while (r.more()) {
            int tag = r.varint32();
            int field = tag >>> 3;
            if (field == 2 && (tag & 7) == 2) {
                ProtoReader p = new ProtoReader(r.bytes());
                while (p.more()) {
                    int t = p.varint32();
                    switch (t >>> 3) {
                        case 1: width = (t & 7) == 5 ? p.float32() : skipAndZero(p, t); break;
                        case 2: height = (t & 7) == 5 ? p.float32() : skipAndZero(p, t); break;
                        case 3: fps = (t & 7) == 0 ? p.varint32() : (int) skipAndZero(p, t); break;
                        case 4: frames = (t & 7) == 0 ? p.varint32() : (int) skipAndZero(p, t); break;
                        default: p.skip(t);
                    }
                }
            } else if (field == 3 && (tag & 7) == 2) {
                ProtoReader entry = new ProtoReader(r.bytes());
                while (entry.more()) {
                    int t = entry.varint32();
                    if (t >>> 3 == 2 && (t & 7) == 2) {
                        byte[] bytes = entry.bytes();
                        Bitmap b = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        if (b != null) images.add(b);
                    } else {
                        entry.skip(t);
                    }
                }
            } else {
                r.skip(tag);
            }
        }
        return entity(width, height, fps, frames, images);
    }

    private static float skipAndZero(ProtoReader p, int tag) throws IOException {
        p.skip(tag);
        return 0;
    }

    private static SVGAVideoEntity entity(float width, float height, int fps, int frames, List<Bitmap> images)
            throws IOException {
        // A movie without a frame rate or with no frames fails here, while SVGAPlayer takes 20 fps
        // for a missing rate and accepts zero frames.
        if (fps <= 0 || frames <= 0) throw new IOException("the SVGA movie has no frames");
        return new SVGAVideoEntity(width, height, fps, frames, images);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** Reads protocol-buffer wire format. */
    private static final class ProtoReader {
        private final byte[] data;
        private int pos;

        ProtoReader(byte[] data) {
            this.data = data;
        }

        boolean more() {
            return pos < data.length;
        }

        long varint() throws IOException {
            long result = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (pos >= data.length) throw new IOException("truncated varint");
                byte b = data[pos++];
                result |= (long) (b & 0x7f) << shift;
                if ((b & 0x80) == 0) return result;
            }
            throw new IOException("bad varint");
        }

        int varint32() throws IOException {
            return (int) varint();
        }

        float float32() throws IOException {
            if (pos + 4 > data.length) throw new IOException("truncated float");
            float f = ByteBuffer.wrap(data, pos, 4).order(ByteOrder.LITTLE_ENDIAN).getFloat();
            pos += 4;
            return f;
        }

        byte[] bytes() throws IOException {
            int length = varint32();
            if (length < 0 || pos + length > data.length) throw new IOException("truncated field");
            byte[] b = new byte[length];
            System.arraycopy(data, pos, b, 0, length);
            pos += length;
            return b;
        }

        void skip(int tag) throws IOException {
            switch (tag & 7) {
                case 0: varint(); break;
                case 1: pos += 8; break;
                case 2: bytes(); break;
                case 5: pos += 4; break;
                default: throw new IOException("unknown wire type " + (tag & 7));
            }
            if (pos > data.length) throw new IOException("truncated field");
        }
    }
}
