/*
 * Watches system settings for changes and reports the music-stream volume to a listener as a ratio
 * from 0 to 1. register reads and reports the current ratio at once, then subscribes. onChange
 * rereads the ratio and notifies only when it differs from the cached currentVolume. Callbacks
 * arrive on the given handler until unregister is called.
 */
package app.volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

public final class VolumeObserver extends ContentObserver {

    public final VolumeCalculator calculator;
    public final VolumeListener listener;
    public final Context context;
    public final AudioManager audioManager;
    public float currentVolume;

    public VolumeObserver(Handler handler, Context context, VolumeCalculator calculator, VolumeListener listener) {
        super(handler);
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.calculator = calculator;
        this.listener = listener;
    }

    public void register() {
        currentVolume = readVolumeRatio();
        notifyListener();
        // Descendant notifications are on, so any system setting change triggers onChange, which
        // is why onChange compares the new ratio before notifying.
        context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        final float ratio = readVolumeRatio();
        if (isVolumeChanged(ratio)) {
            currentVolume = ratio;
            notifyListener();
        }
    }

    public final void notifyListener() {
        listener.onVolumeChanged(currentVolume);
    }

    public void unregister() {
        context.getContentResolver().unregisterContentObserver(this);
    }

    public final float readVolumeRatio() {
        final int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        final int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return calculator.calculateRatio(volume, maxVolume);
    }

    public final boolean isVolumeChanged(final float newVolume) {
        // Exact float comparison holds here because equal volume integers produce identical
        // ratios.
        return newVolume != currentVolume;
    }

}
