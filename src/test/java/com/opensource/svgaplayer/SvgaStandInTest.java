package com.opensource.svgaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.zip.Deflater;

/** A 2.x movie (zlib protobuf) is read and played: steps, then finished, isAnimating meanwhile. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SvgaStandInTest {
    /** MovieEntity { params { viewBoxWidth 100, viewBoxHeight 50, fps 20, frames 10 } }, deflated. */
    static byte[] movie() {
        byte[] params = {0x0d, 0, 0, (byte) 0xc8, 0x42, 0x15, 0, 0, 0x48, 0x42, 0x18, 20, 0x20, 10};
        ByteArrayOutputStream proto = new ByteArrayOutputStream();
        proto.write(0x12);
        proto.write(params.length);
        proto.write(params, 0, params.length);
        Deflater deflater = new Deflater();
        deflater.setInput(proto.toByteArray());
        deflater.finish();
        byte[] out = new byte[256];
        int n = deflater.deflate(out);
        byte[] r = new byte[n];
        System.arraycopy(out, 0, r, 0, n);
        return r;
    }

    @Test
    public void playsToTheEnd() throws Exception {
        SVGAVideoEntity entity = SVGAParser.decode(movie());
        assertEquals(10, entity.getFrames());
        assertEquals(20, entity.getFPS());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SVGAImageView view = new SVGAImageView(activity);
        view.setImageDrawable(new SVGADrawable(entity));
        view.setLoops(1);
        int[] steps = {0};
        boolean[] finished = {false};
        view.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                finished[0] = true;
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int frame, double percentage) {
                steps[0]++;
            }
        });
        view.startAnimation();
        assertTrue(view.isAnimating());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(finished[0]);
        assertTrue(steps[0] > 0);
        assertFalse(view.isAnimating());
    }
}
