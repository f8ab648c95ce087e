/*
 * Shows a full-screen dialog that explains reading rewards. onCreate picks a night or day style
 * from the reader settings. onCreateView inflates the binding, wires the clicks, recolours the
 * views for night mode and fills up to three reward tiers. The tiers come from ReadTaskManager's
 * task list and from today's reading time. Each tier shows its bonus, its required minutes and a
 * progress bar. The tiers are cumulative, so each bar after the first measures time between the
 * previous tier's threshold and its own. Tapping the top row opens FullActivity unless a forced
 * login is shown; the bottom row and the close icon dismiss the dialog.
 */
package com.dalmerel.reader.page_ereader.novel_ereader.dialog_ereader;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.utils_ereader.Navigator;
import com.dalmerel.reader.kotlin_ereader.ad_reader.FullActivity;
import com.dalmerel.reader.kotlin_ereader.ui_ereader.mine_ereader.dialog_ereader.BaseDialogFragment;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.ReadTaskBean;

import java.util.List;
import java.util.Locale;

import androidx.core.content.ContextCompat;

import app.reader.prefs.ReaderSettings;

import app.readtask.ReadTaskManager;

import app.ui.DialogStyleUtils;

import ereader.databinding.ReadRewardExplainBinding;

/**
 * Dialog about read reward explain.
 */
public class ReadRewardExplainDialog extends BaseDialogFragment {

    /**
     * Assigned in onCreateView and null before then, so setupViews and refreshTaskProgress only
     * work after inflation.
     */
    public ReadRewardExplainBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ReaderSettings.getInstance().isNightBackground()) {
            DialogStyleUtils.applyNightFullScreenStyle(this);
        } else {
            DialogStyleUtils.applyFullScreenStyle(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window setup only runs when a dialog exists. FLAG_FULLSCREEN hides the status bar behind
        // it.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            window.setWindowAnimations(R.style.bottom_dialog_anim_style);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        binding = ReadRewardExplainBinding.inflate(inflater, container, false);
        // Both calls read binding, so they must come after inflate.
        setupViews();
        refreshTaskProgress();
        return binding.getRoot();
    }

    private void setupViews() {
        binding.layoutBottom.setOnClickListener(this::onCancelClick);
        binding.closeIcon.setOnClickListener(this::onDismissClick);
        binding.layoutTop.setOnClickListener(this::openFullActivity);
        binding.layoutTop.setVisibility(View.VISIBLE);
        // Night mode swaps the background, the text colour, all three progress drawables and all
        // three tier cover colours. Day mode keeps the values from the layout.
        if (ReaderSettings.getInstance().isNightBackground()) {
            binding.layoutContent.setBackgroundResource(R.drawable.ereader_bg_dialog_night);
            binding.text8.setTextColor(Color.parseColor("#D3D3D3"));
            binding.progress1.setProgressDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ereader_shape_read_reward_task_progress_night_bg));
            binding.progress2.setProgressDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ereader_shape_read_reward_task_progress_night_bg));
            binding.progress3.setProgressDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ereader_shape_read_reward_task_progress_night_bg));
            binding.cover1.setImageDrawable(new ColorDrawable(Color.parseColor("#393939")));
            binding.cover2.setImageDrawable(new ColorDrawable(Color.parseColor("#393939")));
            binding.cover3.setImageDrawable(new ColorDrawable(Color.parseColor("#393939")));
        }
    }

    private void refreshTaskProgress() {
        // Tasks at index 0 to 2 are treated as tiers with rising needTime thresholds; any task
        // past the third is ignored.
        List<ReadTaskBean> tasks = ReadTaskManager.getInstance().allTasks;
        // With no tasks or no statistic, the layout's default texts and progress stay as they are.
        // This guard also comes before statistic is dereferenced below.
        if (tasks.isEmpty() || ReadTaskManager.getInstance().statistic == null) {
            return;
        }
        binding.text1.setText(String.format(Locale.getDefault(), "+%d", tasks.get(0).getAwardAmount(ReadTaskBean.AwardType.BONUS.getAwardType())));
        // needTime is divided by 60 and shown as minutes using integer division, e.g. 150 gives "2
        // min".
        binding.text2.setText(String.format(Locale.getDefault(), "%d min", tasks.get(0).getNeedTime() / 60));
        if (tasks.size() > 1) {
            binding.text4.setText(String.format(Locale.getDefault(), "+%d", tasks.get(1).getAwardAmount(ReadTaskBean.AwardType.BONUS.getAwardType())));
            binding.text5.setText(String.format(Locale.getDefault(), "%d min", tasks.get(1).getNeedTime() / 60));
        }
        if (tasks.size() > 2) {
            binding.text6.setText(String.format(Locale.getDefault(), "+%d", tasks.get(2).getAwardAmount(ReadTaskBean.AwardType.BONUS.getAwardType())));
            binding.text7.setText(String.format(Locale.getDefault(), "%d min", tasks.get(2).getNeedTime() / 60));
        }
        // The time counted toward all tiers is the sum of pendingReadTime and today's recorded
        // read time.
        int totalTime = ReadTaskManager.getInstance().pendingReadTime + ReadTaskManager.getInstance().statistic.getTodayReadTime();
        // Reaching a tier's threshold fills its bar to 100 and colours its cover.
        if (totalTime >= tasks.get(0).getNeedTime()) {
        	binding.cover1.setImageDrawable(new ColorDrawable(Color.parseColor("#FF7B26")));
        	binding.progress1.setProgress(100);
        } else {
        	// Multiplying by 1f forces float division, e.g. totalTime 300 against needTime 600
        	// gives 50.
        	int progress = (int) (totalTime * 1f / tasks.get(0).getNeedTime() * 100);
        	binding.progress1.setProgress(Math.max(progress, 0));
        }
        if (tasks.size() > 1) {
            if (totalTime >= tasks.get(1).getNeedTime()) {
            	binding.cover2.setImageDrawable(new ColorDrawable(Color.parseColor("#FF7B26")));
            	binding.progress2.setProgress(100);
            } else {
            	// Only the time past tier one counts here, e.g. thresholds 600 and 1200 with
            	// totalTime 900 give 300 / 600 * 100 = 50. Below tier one the result is negative,
            	// and Math.max clamps it to 0.
            	int progress = (int) ((totalTime - tasks.get(0).getNeedTime()) * 1f / (tasks.get(1).getNeedTime() - tasks.get(0).getNeedTime()) * 100);
            	binding.progress2.setProgress(Math.max(progress, 0));
            }
        }
        if (tasks.size() > 2) {
            if (totalTime >= tasks.get(2).getNeedTime()) {
            	binding.cover3.setImageDrawable(new ColorDrawable(Color.parseColor("#FF7B26")));
            	binding.progress3.setProgress(100);
            } else {
            	// Same scheme, measured between the tier two and tier three thresholds.
            	int progress = (int) ((totalTime - tasks.get(1).getNeedTime()) * 1f / (tasks.get(2).getNeedTime() - tasks.get(1).getNeedTime()) * 100);
            	binding.progress3.setProgress(Math.max(progress, 0));
            }
        }
    }

    private void onDismissClick(View v) {
        dismiss();
    }

    private void openFullActivity(View v) {
        // showForceLoginIfNeeded returning true stops here, so FullActivity opens only when it
        // returns false.
        if (Navigator.showForceLoginIfNeeded()) {
            return;
        }
        Navigator.startActivity(requireContext(), FullActivity.class);
    }

    /**
     * Does the same as onDismissClick, so the bottom row and the close icon behave alike.
     */
    private void onCancelClick(View v) {
        dismiss();
    }
}
