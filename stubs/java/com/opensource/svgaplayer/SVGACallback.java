// Stand-in for SVGAPlayer (com.opensource.svgaplayer): told of an SVGAImageView's playback, on the main thread.
package com.opensource.svgaplayer;

public interface SVGACallback {
    /** The last loop ended, or the view was told to stop. */
    void onFinished();

    /** A loop ended and the next one begins. */
    void onRepeat();

    /** A frame is shown; percentage runs from 0 to 1 over a loop. */
    void onStep(int frame, double percentage);
}
