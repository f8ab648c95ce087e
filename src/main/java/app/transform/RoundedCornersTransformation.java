/*
 * Draws a bitmap into a new bitmap of the requested size, scaled to cover it, centered, and
 * clipped to a rectangle whose four corners each get their own radius. computeSize picks the
 * output dimensions. transform uses them with the same FILL multiplier to build a shader matrix,
 * then fills a rounded-rectangle path with that shader. The key, equals and hashCode all come from
 * the four radii, so two instances with equal radii give the same cacheKey.
 */
package app.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;

import coil.decode.DecodeUtils;
import coil.size.Scale;

import kotlin.Pair;

import coil.size.Dimension;
import coil.size.Size;

import kotlin.TuplesKt;

import kotlin.math.MathKt;

import kotlin.coroutines.Continuation;

public final class RoundedCornersTransformation implements ImageTransformation{

    public final float topLeft;
    public final float topRight;
    public final float bottomLeft;
    public final float bottomRight;
    /**
     * Built once in the constructor and returned by cacheKey; for a single radius of 8 it is the
     * class name followed by "-8.0,8.0,8.0,8.0".
     */
    public final String key;


    /**
     * Uses one radius for all four corners.
     */
    public RoundedCornersTransformation(float radius) {
        this(radius, radius, radius, radius);
    }

    public RoundedCornersTransformation(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;

        // The check is written as a negated conjunction, so a NaN radius is rejected too, since
        // every comparison with NaN is false.
        if (!(topLeft >= 0 && topRight >= 0 && bottomLeft >= 0 && bottomRight >= 0)) {
            throw new IllegalArgumentException("All radii must be >= 0.");
        }

        this.key = RoundedCornersTransformation.class.getName()+"-"+ topLeft +","+topRight+","+bottomLeft+","+bottomRight;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Compares only the four radii, the same fields hashCode mixes; the key follows from them.
        return (other instanceof RoundedCornersTransformation)
                && topLeft == ((RoundedCornersTransformation)other).topLeft
                && topRight == ((RoundedCornersTransformation)other).topRight
                && bottomLeft == ((RoundedCornersTransformation)other).bottomLeft
                && bottomRight == ((RoundedCornersTransformation)other).bottomRight;
    }

    @Override
    public int hashCode()
    {
        int result = Float.hashCode(topLeft);
        result = 31 * result + Float.hashCode(topRight);
        result = 31 * result + Float.hashCode(bottomLeft);
        result = 31 * result + Float.hashCode(bottomRight);
        return result;
    }


    /**
     * Returns the input's own size for Size.ORIGINAL and the exact pixels when both sides are
     * given. Otherwise it returns the input scaled by the FILL multiplier.
     */
    public final Pair<Integer, Integer> computeSize(Bitmap input, Size options) {
        if (Size.ORIGINAL.equals(options)) {
            return TuplesKt.to(input.getWidth(), input.getHeight());
        }

        Dimension width = options.getWidth();
        Dimension height = options.getHeight();

        if (width instanceof Dimension.Pixels && height instanceof Dimension.Pixels) {
            return TuplesKt.to(((Dimension.Pixels)width).px, ((Dimension.Pixels)height).px);
        }

        int originalWidth = input.getWidth();
        int originalHeight = input.getHeight();

        int dstWidth;
        int dstHeight;
        Dimension targetWidth = options.getWidth();
        if(targetWidth instanceof  Dimension.Pixels){
            dstWidth = ((Dimension.Pixels)targetWidth).px;
        }
        else {
            // An undefined side becomes Integer.MIN_VALUE, which gives a negative ratio, so FILL's
            // larger ratio comes from the known side. For example, a 200x100 input with a width of
            // 50px gives a multiplier of 0.25 and a 50x25 output.
            dstWidth = Integer.MIN_VALUE;
        }

        Dimension targetHeight = options.getHeight();
        if(targetHeight instanceof  Dimension.Pixels){
            dstHeight = ((Dimension.Pixels)targetHeight).px;
        }
        else {
            dstHeight = Integer.MIN_VALUE;
        }

        Scale scale = Scale.FILL;
        double s = DecodeUtils.computeSizeMultiplier(originalWidth, originalHeight, dstWidth, dstHeight, scale);

        int outWidth = MathKt.roundToInt(originalWidth * s);
        int outHeight = MathKt.roundToInt(originalHeight * s);
        return TuplesKt.to(outWidth, outHeight);
    }


    @Override
    public Object transform(Bitmap input, Size requestOptions, Continuation pool) {

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        Pair<Integer, Integer> size = computeSize(input, requestOptions);
        int width = size.component1();
        int height = size.component2();
        // Keeps the input's config, falling back to ARGB_8888 when it reports none.
        Bitmap output = Bitmap.createBitmap(width, height, input.getConfig() != null ? input.getConfig() : Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // Starts fully transparent, so the area outside the rounded corners stays clear.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        Matrix matrix = new Matrix();
        Scale scale = Scale.FILL;

        // FILL takes the larger of the width and height ratios, so the scaled input covers the
        // whole output.
        float multiplier = (float)DecodeUtils.computeSizeMultiplier(input.getWidth(), input.getHeight(), width, height,
                scale);
        // Half of the overflow is shifted off each side to center the image; preScale makes the
        // scale apply before the translation. A 200x100 input into 100x100 gives a multiplier of
        // 1, a dx of -100 and a shift of -50.
        float dx = width - input.getWidth() * multiplier;
        float dy = height - input.getHeight() * multiplier;
        matrix.setTranslate(dx / 2, dy / 2);
        matrix.preScale(multiplier, multiplier);


        BitmapShader shader = new BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        // Path.addRoundRect takes x/y radius pairs clockwise from the top-left corner, so
        // bottomRight comes before bottomLeft.
        float[] radii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};


        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        Path clipPath = new Path();
        clipPath.addRoundRect(rectF, radii, Path.Direction.CW);

        // Filling the path with the shader paint puts the mapped bitmap only inside the rounded
        // rectangle.
        canvas.drawPath(clipPath, paint);

        return output;

    }

    @Override
    public String cacheKey(){
        return key;
    }

}
