/*
 * Bottom dialog that lets the reader pick a scroll speed on a seek bar and hands it to a
 * SpeedListener. The caller registers a listener, then opens it with showWithProgress. onCreate
 * inflates the layout, binds the views, applies the theme and starts copying every seek bar change
 * into speed. The confirm button passes the current speed to onClaim and the exit button calls
 * onExit; both then close the dialog. Night or day styling is read from ReaderSettings each time
 * the dialog opens.
 */
package com.dalmerel.reader.page_ereader.novel_ereader.widget_ereader;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalmerel.reader.R;
import app.reader.prefs.ReaderSettings;
import base.BaseDialog;
import androidx.core.content.ContextCompat;

public class ScrollSpeedSetterView extends BaseDialog {
    @BindView(R.id.ll_bg)
    LinearLayoutCompat llBg;
    @BindView(R.id.tv_add)
    TextView mAdd;
    @BindView(R.id.tv_subtract)
    TextView mSubtract;
    @BindView(R.id.seek_bar_read_speed)
    SeekBar seekBarReadSpeed;
    @BindView(R.id.tv_claim)
    AppCompatTextView tvClaim;
    @BindView(R.id.tv_exit)
    AppCompatTextView tvExit;
    /**
     * Optional; when null, both buttons still dismiss the dialog but report nothing.
     */
    public SpeedListener listener;
    /**
     * Holds the last progress the seek bar reported and stays 1 until the first change, so
     * confirming before any change passes 1.
     */
    public int speed = 1;

    public ScrollSpeedSetterView(Context context) {
        super(context);
    }

    public interface SpeedListener {
        void onClaim(int speed);

        void onExit();
    }

    @OnClick({R.id.tv_claim})
    public void claim(View view) {
        // The listener runs before dismiss, so onClaim is called while the dialog is still
        // showing.
        if (this.listener != null) {
            this.listener.onClaim(this.speed);
        }
        dismiss();
    }

    @OnClick({R.id.tv_exit})
    public void exit(View view) {
        if (this.listener != null) {
            this.listener.onExit();
        }
        dismiss();
    }

    public void setListener(SpeedListener speedListener) {
        this.listener = speedListener;
    }


    /**
     * Swaps each themed drawable and text colour between night and day resources. It uses the
     * bound view fields directly, so it must run after ButterKnife.bind; before that the fields
     * are null and the first call throws.
     */
    public void applyNightMode(boolean night){
        if (night){
            llBg.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ereader_shape_book_bottom_menu_night));
            mSubtract.setTextColor(ContextCompat.getColor(getContext(), R.color.ereader_auto_read_color));
            seekBarReadSpeed.setProgressDrawable(ContextCompat.getDrawable(getContext(),R.drawable.ereader_seek_bar_auto_progress_night));
            seekBarReadSpeed.setThumb(ContextCompat.getDrawable(getContext(),R.drawable.ereader_ic_seek_bar_thumb_night));
            mAdd.setTextColor(ContextCompat.getColor(getContext(),R.color.ereader_auto_read_color));
            tvExit.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.ereader_shape_font_setting_night));
            tvExit.setTextColor(ContextCompat.getColor(getContext(),R.color.ereader_auto_read_color));
            tvClaim.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.ereader_shape_font_setting_night));
            tvClaim.setTextColor(ContextCompat.getColor(getContext(),R.color.ereader_auto_read_color));
        }else{
            llBg.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.ereader_shape_book_bottom_menu));
            mSubtract.setTextColor(ContextCompat.getColor(getContext(), R.color.ereader_book_page_font));
            seekBarReadSpeed.setProgressDrawable(ContextCompat.getDrawable(getContext(),R.drawable.ereader_seek_bar_auto_progress));
            seekBarReadSpeed.setThumb(ContextCompat.getDrawable(getContext(),R.drawable.ereader_ic_seek_bar_thumb));
            mAdd.setTextColor(ContextCompat.getColor(getContext(),R.color.ereader_book_page_font));
            tvExit.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.ereader_shape_font_setting));
            tvExit.setTextColor(ContextCompat.getColor(getContext(),R.color.ereader_book_page_font));
            tvClaim.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.ereader_shape_font_setting));
            tvClaim.setTextColor(ContextCompat.getColor(getContext(),R.color.ereader_book_page_font));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Window win) {
        // Anchors the window to the bottom edge, uses the bottom slide animation and sizes it full
        // width with content height.
        win.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(false);
        win.setWindowAnimations(R.style.bottom_dialog_anim_style);
        win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The layout has to be in place before ButterKnife.bind, which looks the views up in it.
        setContentView(R.layout.ereader_scroll_speed_setter);
        // The back key may cancel the dialog but outside touches may not; a cancel goes through
        // neither claim nor exit, so the listener is not told.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);
        applyNightMode(ReaderSettings.getInstance().isNightMode());
        seekBarReadSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            // fromUser is ignored, so code-driven changes count too: showWithProgress(5) on a bar
            // at 0 sets speed to 5.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                speed = progress;
            }
        });
    }

    /**
     * show() comes first because the seek bar is bound in onCreate. If it is still null, the
     * progress is skipped. Setting the same progress again fires no change, so speed keeps its old
     * value.
     */
    public void showWithProgress(int progress){
        super.show();
        // The theme is applied again on each show, so a night mode change made after onCreate
        // still takes effect.
        applyNightMode(ReaderSettings.getInstance().isNightMode());
        if (seekBarReadSpeed != null){
            seekBarReadSpeed.setProgress(progress);
        }
    }
}
