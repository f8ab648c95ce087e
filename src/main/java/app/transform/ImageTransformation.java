package app.transform;

import android.graphics.Bitmap;

import bitmap.BitmapPool;

import request.RequestOptions;

/**
 * The cache key must change whenever the transformed output would change for the same input.
 */
public interface ImageTransformation {
    /**
     * Transform the {@link Bitmap} and return the result.
     *
     * @param input The {@link Bitmap} to transform.
     * @param requestOptions The {@link RequestOptions} that give the output size.
     * @param pool The {@link BitmapPool} passed along with the call.
     */
    public Object transform(Bitmap input, RequestOptions requestOptions, BitmapPool pool);

    /** Return a string that uniquely identifies this {@link ImageTransformation}. */
    public String cacheKey();

}
