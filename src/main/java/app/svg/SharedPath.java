/*
 * Exposes one Path made at class load, shared and mutated by every caller.
 */
package app.svg;

import android.graphics.Path;

public abstract class SharedPath {

    public static final Path path = new Path();

    public static final Path getPath() {
        return path;
    }
}
