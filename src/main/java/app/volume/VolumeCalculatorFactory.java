/*
 * Creates a new VolumeCalculator on every call and holds no state.
 */
package app.volume;

public class VolumeCalculatorFactory {
    public VolumeCalculator createCalculator() {
        return new VolumeCalculator();
    }
}
