package seekbar;

import android.widget.SeekBar;

/**
 * SeekBar listener with empty callbacks, so a caller overrides only the ones it needs.
 */
public abstract class OnSeekBarChangeAdapter implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
