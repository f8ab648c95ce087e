// Stand-in for SVGAPlayer (com.opensource.svgaplayer): draws a placeholder of an SVGA movie frame (its images in turn, or a growing disc).
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A placeholder drawing, not the movie's sprites: frame {@code f} of {@code n} shows image
 * {@code f * images / n}, fitted and centred, or, for a movie without images, a disc whose radius
 * follows the frame.
 */
public class SVGADrawable extends Drawable {
    private final SVGAVideoEntity videoItem;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private int currentFrame;
    private boolean cleared;

    public SVGADrawable(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
        paint.setColor(0xFFFFC83F);
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    int getCurrentFrame() {
        return currentFrame;
    }

    void setCurrentFrame(int frame) {
        if (currentFrame != frame || cleared) {
            currentFrame = frame;
            cleared = false;
            invalidateSelf();
        }
    }

    void setCleared(boolean cleared) {
        if (this.cleared != cleared) {
            this.cleared = cleared;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (cleared) return;
        Rect bounds = getBounds();
        if (bounds.isEmpty()) return;
        int frames = Math.max(1, videoItem.frames);
        if (!videoItem.images.isEmpty()) {
            Bitmap image = videoItem.images.get(Math.min(videoItem.images.size() - 1,
                    currentFrame * videoItem.images.size() / frames));
            float scale = Math.min(bounds.width() / (float) image.getWidth(), bounds.height() / (float) image.getHeight());
            float w = image.getWidth() * scale, h = image.getHeight() * scale;
            RectF dst = new RectF(bounds.exactCenterX() - w / 2, bounds.exactCenterY() - h / 2,
                    bounds.exactCenterX() + w / 2, bounds.exactCenterY() + h / 2);
            canvas.drawBitmap(image, null, dst, paint);
        } else {
            float radius = Math.min(bounds.width(), bounds.height()) / 2f * (currentFrame + 1) / frames;
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return Math.round(videoItem.viewBoxWidth);
    }

    @Override
    public int getIntrinsicHeight() {
        return Math.round(videoItem.viewBoxHeight);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
