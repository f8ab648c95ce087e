package app.transform;

import android.graphics.Bitmap;

import kotlin.coroutines.Continuation;

import coil.size.Size;

/**
 * The cache key must change whenever the transformed output would change for the same input.
 */
public interface ImageTransformation {
    /**
     * Transform the {@link Bitmap} and return the result.
     *
     * @param input The {@link Bitmap} to transform.
     * @param requestOptions The {@link Size} that gives the output size.
     * @param pool The {@link Continuation} passed along with the call.
     */
    public Object transform(Bitmap input, Size requestOptions, Continuation pool);

    /** Return a string that uniquely identifies this {@link ImageTransformation}. */
    public String cacheKey();

}
