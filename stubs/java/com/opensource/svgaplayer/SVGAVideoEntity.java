// Stand-in for SVGAPlayer (com.opensource.svgaplayer): a decoded SVGA movie, its size, frame rate, frames and images.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SVGAVideoEntity {
    final float viewBoxWidth;
    final float viewBoxHeight;
    final int fps;
    final int frames;
    /**
     * Images are kept in read order without keys, unlike SVGAPlayer, whose image map is keyed.
     */
    final List<Bitmap> images;

    SVGAVideoEntity(float viewBoxWidth, float viewBoxHeight, int fps, int frames, List<Bitmap> images) {
        this.viewBoxWidth = viewBoxWidth;
        this.viewBoxHeight = viewBoxHeight;
        this.fps = fps;
        this.frames = frames;
        this.images = Collections.unmodifiableList(new ArrayList<>(images));
    }

    public int getFPS() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }
}
