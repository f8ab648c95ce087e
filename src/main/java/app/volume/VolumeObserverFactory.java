/*
 * Builds a VolumeObserver from the given parts; the observer stays unregistered until register is
 * called.
 */
package app.volume;

import android.content.Context;
import android.os.Handler;

public class VolumeObserverFactory {
    public VolumeObserver createObserver(Handler handler, Context context, VolumeCalculator calculator, VolumeListener listener) {
        return new VolumeObserver(handler, context, calculator, listener);
    }
}
