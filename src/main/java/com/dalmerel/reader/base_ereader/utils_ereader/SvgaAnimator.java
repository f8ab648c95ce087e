/*
 * Plays SVGA animations from the assets one after another through a first-in, first-out queue of
 * file names. enqueue appends a name with the .svga suffix and starts playback only when the queue
 * had been empty. playFirst decodes the head asynchronously, shows it in the SVGAImageView and
 * installs a callback that removes the finished head and plays the next. When the last file ends,
 * the animation view is hidden and the optional fallback view shown; init must run first, since it
 * creates the parser and the queue.
 */
package com.dalmerel.reader.base_ereader.utils_ereader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.ArrayList;

public class SvgaAnimator {

    /**
     * Raw list of asset file names; index 0 is the file playing or being decoded, and it stays in
     * the list until it finishes or fails to decode.
     */
    public ArrayList queue;
    public ImageView fallbackView;

    public Context context;
    public SVGAParser parser;
    public SVGAImageView imageView;

    /**
     * Only stores the views; parser and queue stay null until init.
     */
    public SvgaAnimator(Context context, SVGAImageView imageView, ImageView fallbackView) {
        this.context = context;
        this.imageView = imageView;
        this.fallbackView = fallbackView;
    }

    public void init(){
        parser = new SVGAParser(context);
        queue = new ArrayList();
        // The callback set in playFirst replaces this one once any file decodes, so it only
        // governs the view before the first successful decode.
        imageView.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                if (queue==null || queue.size()<=0){
                    stopWhenIdle();
                    return;
                }
                queue.remove(0);
                if (queue==null || queue.size()<=0){
                    stopWhenIdle();
                    return;
                }
                try {
                    playFirst();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onRepeat() {
                // Stops the view only when the queue is empty, because stopWhenIdle checks that.
                stopWhenIdle();
            }

            @Override
            public void onStep(int i, double v) {

            }
        });
    }

    public final void playFirst(){
        if (queue.size() > 0) {
            try {
                String fileName = (String) queue.get(0);
                // Decoding is asynchronous; the head stays in place until a callback removes it,
                // so enqueue calls made meanwhile only append.
                parser.decodeFromAssets(fileName, new SVGAParser.ParseCompletion() {
                    @Override
                    public void onError() {
                        // A file that fails to decode is dropped and the next one tried: with
                        // [a.svga, b.svga] and a failing a, b plays.
                        if (queue.size() > 0) {
                            queue.remove(0);
                            playFirst();
                        } else {
                            stopWhenIdle();
                        }
                    }

                    @Override
                    public void onComplete(SVGAVideoEntity videoEntity) {
                        SVGADrawable drawable = new SVGADrawable(videoEntity);
                        SvgaAnimator.this.imageView.setImageDrawable(drawable);
                        // Not clearing after stop, together with FillMode.Forward, keeps the last
                        // frame on screen when the animation ends.
                        SvgaAnimator.this.imageView.setClearsAfterStop(false);
                        SvgaAnimator.this.imageView.setFillMode(SVGAImageView.FillMode.Forward);
                        SvgaAnimator.this.imageView.startAnimation();
                        SvgaAnimator.this.imageView.setCallback(new SVGACallback() {
                            @Override
                            public void onFinished() {
                                // The finished head is removed and the next file, if any, is
                                // played.
                                if (queue.size() > 0) {
                                    queue.remove(0);
                                }
                                if (queue.size() > 0) {
                                    playFirst();
                                    return;
                                }
                                // When the last file ends, the animation view is hidden and the
                                // fallback view, if one was given, is shown.
                                SvgaAnimator.this.imageView.setVisibility(View.GONE);
                                if (fallbackView != null) {
                                    SvgaAnimator.this.fallbackView.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onRepeat() {

                            }

                            @Override
                            public void onStep(int i, double v) {

                            }
                        });
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With nothing queued, any running animation is stopped.
            stopWhenIdle();
        }
    }

    public final void stopWhenIdle(){
        // The view is stopped only while it is animating and no file is waiting.
        if (imageView.isAnimating() && queue.size()==0){
            imageView.stopAnimation();
        }
    }

    public void enqueue(String fileName){
        // Inserting at index size() appends; "gift" is stored as "gift.svga" and later read from
        // the assets.
        queue.add(queue.size(), fileName + ".svga");
        // Only the first item starts playback; later items wait for the finish callback to reach
        // them.
        if (queue.size() == 1){
            playFirst();
        }
    }
}
