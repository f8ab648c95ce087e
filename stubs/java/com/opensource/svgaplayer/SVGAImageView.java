// Stand-in for SVGAPlayer (com.opensource.svgaplayer): an ImageView that plays an SVGADrawable frame by frame and reports to its SVGACallback.
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

/**
 * Layout attributes: {@code source} (an asset name), {@code autoPlay}, {@code loopCount} (0 = endless),
 * {@code clearsAfterStop}, {@code fillMode} (Backward / Forward). {@link #isAnimating()} is true from
 * {@link #startAnimation()} until the last loop ends or {@link #stopAnimation()}.
 */
public class SVGAImageView extends ImageView {

    public enum FillMode {
        /** After the last loop the first frame stays. */
        Backward,
        /** After the last loop the last frame stays. */
        Forward
    }

    private int loops;
    private boolean clearsAfterStop = true;
    private FillMode fillMode = FillMode.Forward;
    private SVGACallback callback;
    private ValueAnimator animator;
    private boolean animating;
    private boolean startWhenLoaded;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs == null) return;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SVGAImageView, defStyleAttr, 0);
        loops = a.getInt(R.styleable.SVGAImageView_loopCount, 0);
        clearsAfterStop = a.getBoolean(R.styleable.SVGAImageView_clearsAfterStop, true);
        fillMode = a.getInt(R.styleable.SVGAImageView_fillMode, 1) == 0 ? FillMode.Backward : FillMode.Forward;
        boolean autoPlay = a.getBoolean(R.styleable.SVGAImageView_autoPlay, true);
        String source = a.getString(R.styleable.SVGAImageView_source);
        a.recycle();
        if (source != null && !source.isEmpty() && !isInEditMode()) {
            startWhenLoaded = autoPlay;
            new SVGAParser(context).decodeFromAssets(source, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    setImageDrawable(new SVGADrawable(videoItem));
                    if (startWhenLoaded) startAnimation();
                }

                @Override
                public void onError() {
                    startWhenLoaded = false;
                }
            });
        }
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    /** How many times the movie plays; 0 or less plays it until stopped. */
    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public void setFillMode(FillMode fillMode) {
        this.fillMode = fillMode;
    }

    public boolean isAnimating() {
        return animating;
    }

    /** Plays the SVGADrawable set on this view; without one yet, plays as soon as the source is loaded. */
    public void startAnimation() {
        Drawable d = getDrawable();
        if (!(d instanceof SVGADrawable)) {
            startWhenLoaded = true;
            return;
        }
        startWhenLoaded = false;
        stopAnimator();
        final SVGADrawable drawable = (SVGADrawable) d;
        final SVGAVideoEntity movie = drawable.getVideoItem();
        final int frames = movie.frames;
        drawable.setCurrentFrame(0);
        final ValueAnimator a = ValueAnimator.ofInt(0, frames - 1);
        a.setInterpolator(new LinearInterpolator());
        a.setDuration(Math.max(1L, frames * 1000L / movie.fps));
        a.setRepeatCount(loops <= 0 ? ValueAnimator.INFINITE : loops - 1);
        a.addUpdateListener(animation -> {
            int frame = (Integer) animation.getAnimatedValue();
            drawable.setCurrentFrame(frame);
            if (callback != null) callback.onStep(frame, (frame + 1) / (double) frames);
        });
        a.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (callback != null) callback.onRepeat();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator != a) return;
                animator = null;
                animating = false;
                if (canceled) return;
                drawable.setCurrentFrame(fillMode == FillMode.Backward ? 0 : frames - 1);
                if (clearsAfterStop) drawable.setCleared(true);
                if (callback != null) callback.onFinished();
            }
        });
        animator = a;
        animating = true;
        a.start();
    }

    /** Stops playing; the picture is cleared if clearsAfterStop is set. */
    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        startWhenLoaded = false;
        stopAnimator();
        Drawable d = getDrawable();
        if (clear && d instanceof SVGADrawable) ((SVGADrawable) d).setCleared(true);
    }

    private void stopAnimator() {
        ValueAnimator a = animator;
        animator = null;
        animating = false;
        if (a != null) {
            a.removeAllUpdateListeners();
            a.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation(true);
    }
}
