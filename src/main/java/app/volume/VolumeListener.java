/*
 * Callback that receives the music-stream volume as a ratio from 0 to 1.
 */
package app.volume;

public interface VolumeListener {
    void onVolumeChanged(float ratio);
}
