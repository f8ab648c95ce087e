/*
 * Converts a stream volume into a 0–1 ratio: non-positive inputs give 0, excess clamps to 1, and 7
 * of 15 gives about 0.467.
 */
package app.volume;

public class VolumeCalculator {
    public float calculateRatio(int currentVolume, int maxVolume) {
        if (maxVolume > 0 && currentVolume > 0) {
            float ratio = (float) currentVolume / maxVolume;
            if (ratio > 1) {
                return 1;
            }
            return ratio;
        }
        return 0;
    }
}
