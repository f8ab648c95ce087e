// Stand-in for AndroidAutoSize (me.jessyan:autosize): re-applies the adapted density to a Resources object.
package me.jessyan.autosize;

import android.content.res.Resources;

public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    /** Gives these resources the density of the global design width (see {@link AutoSizeConfig}). */
    public static void autoConvertDensityOfGlobal(Resources resources) {
        AutoSizeConfig.getInstance().applyTo(resources);
    }
}
