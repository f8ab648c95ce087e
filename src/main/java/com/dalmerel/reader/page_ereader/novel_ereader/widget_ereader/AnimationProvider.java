package com.dalmerel.reader.page_ereader.novel_ereader.widget_ereader;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Page curl of the simulation mode. The turning page's corner (bottom right, or top right when
 * the gesture starts in the upper half) is folded onto the touch point: the fold is the
 * perpendicular bisector of corner and touch point. The part past the fold shows the page
 * beneath, the folded flap shows the page's back over the part that stays. Turning back is the
 * same curl played backwards, with the previous page as the one that turns.
 */
public class AnimationProvider extends BaseAnimationProvider {
    private static final int BACK_COLOR = Color.parseColor("#F2EFE6");

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AnimationProvider(int width, int height) {
        super(width, height);
        backPaint.setColor(BACK_COLOR);
        shadowPaint.setColor(Color.argb(60, 0, 0, 0));
        shadowPaint.setStyle(Paint.Style.STROKE);
        shadowPaint.setStrokeWidth(6f);
    }

    /**
     * The page has turned (or fallen back): the next drag starts afresh.
     */
    public void finishAnimation() {
        setRunning(false);
        setTouchPoint(0, 0);
        setStartPoint(0, 0);
    }

    /**
     * How far the touch point still has to travel for the turn to complete: to a full page left
     * of the screen when turning forward, onto the corner when turning back.
     */
    public int[] getStartPoint() {
        float cornerY = cornerY();
        float targetX = direction == Direction.pre ? screenWidth : -screenWidth;
        return new int[]{(int) (targetX - touchPoint.x), (int) (cornerY - touchPoint.y)};
    }

    private float cornerY() {
        return startY < screenHeight / 2f ? 0 : screenHeight;
    }

    /**
     * Draws the turn over the laid-out pages; without a turn in progress the pages stay as drawn.
     */
    public void drawPages(Canvas canvas, View current, View adjacent) {
        if (current == null || adjacent == null || (direction != Direction.next && direction != Direction.pre)) {
            return;
        }
        if (touchPoint.x == 0 && touchPoint.y == 0) {
            return;
        }
        View turning = direction == Direction.next ? current : adjacent;
        View beneath = direction == Direction.next ? adjacent : current;

        PointF corner = new PointF(screenWidth, cornerY());
        float dx = touchPoint.x - corner.x;
        float dy = touchPoint.y - corner.y;
        if (dx * dx + dy * dy < 1f) {
            drawView(canvas, turning, null);
            return;
        }
        PointF mid = new PointF((touchPoint.x + corner.x) / 2f, (touchPoint.y + corner.y) / 2f);

        List<PointF> page = new ArrayList<>();
        page.add(new PointF(0, 0));
        page.add(new PointF(screenWidth, 0));
        page.add(new PointF(screenWidth, screenHeight));
        page.add(new PointF(0, screenHeight));
        // Kept part: on the touch point's side of the fold; lifted part: on the corner's side.
        List<PointF> kept = clip(page, mid, dx, dy, true);
        List<PointF> lifted = clip(page, mid, dx, dy, false);

        if (lifted.size() >= 3) {
            drawView(canvas, beneath, toPath(lifted));
        }
        if (kept.size() >= 3) {
            drawView(canvas, turning, toPath(kept));
        }

        // The flap is the lifted part mirrored over the fold; it shows the back of the page.
        List<PointF> flap = new ArrayList<>();
        for (PointF p : lifted) {
            flap.add(reflect(p, mid, dx, dy));
        }
        Path flapPath = toPath(flap);
        if (flapPath != null) {
            canvas.save();
            canvas.clipPath(toPath(page));
            canvas.drawPath(flapPath, backPaint);
            canvas.save();
            canvas.clipPath(flapPath);
            Matrix mirror = reflection(mid, dx, dy);
            canvas.concat(mirror);
            int saved = canvas.saveLayerAlpha(0, 0, screenWidth, screenHeight, 40);
            turning.draw(canvas);
            canvas.restoreToCount(saved);
            canvas.restore();
            canvas.drawPath(flapPath, shadowPaint);
            canvas.restore();
        }
    }

    private static void drawView(Canvas canvas, View view, Path clip) {
        canvas.save();
        if (clip != null) {
            canvas.clipPath(clip);
        }
        canvas.translate(view.getLeft(), view.getTop());
        view.draw(canvas);
        canvas.restore();
    }

    /**
     * The polygon's part on one side of the line through mid with normal (nx, ny).
     */
    private static List<PointF> clip(List<PointF> polygon, PointF mid, float nx, float ny, boolean positive) {
        List<PointF> out = new ArrayList<>();
        for (int i = 0; i < polygon.size(); i++) {
            PointF a = polygon.get(i);
            PointF b = polygon.get((i + 1) % polygon.size());
            float da = side(a, mid, nx, ny, positive);
            float db = side(b, mid, nx, ny, positive);
            if (da >= 0) {
                out.add(a);
            }
            if ((da >= 0) != (db >= 0)) {
                float t = da / (da - db);
                out.add(new PointF(a.x + t * (b.x - a.x), a.y + t * (b.y - a.y)));
            }
        }
        return out;
    }

    private static float side(PointF p, PointF mid, float nx, float ny, boolean positive) {
        float value = (p.x - mid.x) * nx + (p.y - mid.y) * ny;
        return positive ? value : -value;
    }

    private static PointF reflect(PointF p, PointF mid, float nx, float ny) {
        float len2 = nx * nx + ny * ny;
        float d = ((p.x - mid.x) * nx + (p.y - mid.y) * ny) / len2;
        return new PointF(p.x - 2 * d * nx, p.y - 2 * d * ny);
    }

    private static Matrix reflection(PointF mid, float nx, float ny) {
        float len2 = nx * nx + ny * ny;
        float a = 1 - 2 * nx * nx / len2;
        float b = -2 * nx * ny / len2;
        float c = 1 - 2 * ny * ny / len2;
        float k = 2 * (mid.x * nx + mid.y * ny) / len2;
        Matrix matrix = new Matrix();
        matrix.setValues(new float[]{a, b, k * nx, b, c, k * ny, 0, 0, 1});
        return matrix;
    }

    private static Path toPath(List<PointF> polygon) {
        if (polygon.size() < 3) {
            return null;
        }
        Path path = new Path();
        path.moveTo(polygon.get(0).x, polygon.get(0).y);
        for (int i = 1; i < polygon.size(); i++) {
            path.lineTo(polygon.get(i).x, polygon.get(i).y);
        }
        path.close();
        return path;
    }
}
