/*
 * Shows the daily reading-task progress as a strip whose filled part is a clipped snapshot of the
 * progress layout, and switches to a completion panel once all tasks are done. Construction
 * inflates and binds the layout, applies the day or night theme and registers a listener on the
 * ReadTaskManager singleton. The manager then drives updateViews, which after 300 ms calls
 * updateProgress, which draws the fill through setProgressFraction. bindTaskInfo turns the bonus
 * on or off for a page and starts a three-minute timeout. Window focus starts or cancels the
 * manager's timer, and the taskActive and bonusActive flags decide which callbacks are drawn.
 */
package com.dalmerel.reader.page_ereader.novel_ereader.widget_ereader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ImageUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.utils_ereader.Navigator;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.ReadTaskBean;
import com.dalmerel.reader.page_ereader.novel_ereader.dialog_ereader.ReadRewardExplainDialog;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.Locale;

import app.readtask.ReadTaskManager;

import reader.text.PageItem;

import app.reader.prefs.ReaderSettings;

import config.WebConfig;

@SuppressLint("NonConstantResourceId")
public class ReadTaskProgressView extends ConstraintLayout {

    @BindView(R.id.cons_read_task_root)
    ConstraintLayout consReadTaskRoot;
    @BindView(R.id.cons_read_task)
    ConstraintLayout consReadTask;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.cons_read_task_done_root)
    ConstraintLayout consReadTaskDoneRoot;
    @BindView(R.id.tv_task_award_num)
    TextView tvTaskAwardNum;
    @BindView(R.id.tv_bonus)
    TextView tvBonus;
    @BindView(R.id.iv_task_state)
    ImageView ivTaskState;
    @BindView(R.id.svga_image)
    SVGAImageView mSvgaImage;
    @BindView(R.id.cons_progress)
    ConstraintLayout consProgress;
    @BindView(R.id.tv_task_award_num_progress)
    TextView tvTaskAwardNumProgress;
    @BindView(R.id.iv_progress)
    ImageView ivProgress;
    @BindView(R.id.frame_read_task_reward_explain)
    FrameLayout frameReadTaskRewardExplain;
    @BindView(R.id.tv_read_task_reward_explain)
    TextView tvReadTaskRewardExplain;
    @BindView(R.id.tv_more_rewards)
    TextView tvMoreRewards;
    @BindView(R.id.iv_more_rewards)
    ImageView ivMoreRewards;
    public ImmersionBar immersionBar;
    /**
     * Cleared when a task completes and set again by resetTaskEnd or by the next unfinished
     * update; while false, progress and all-done callbacks are ignored.
     */
    public boolean taskActive = true;
    /**
     * Snapshot of consProgress used as the full-width fill; null means it must be captured again,
     * and updateViews keeps the root invisible while it is null.
     */
    public Bitmap progressBitmap = null;
    /**
     * Set only by bindTaskInfo for a non-null page whose type is not 1, and cleared by the
     * three-minute timeout.
     */
    public boolean bonusActive = false;
    /**
     * Holds only the bonus timeout; callbacks posted on child views use their own queues and are
     * not removed when this is cleared.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ReadTaskProgressView(Context context) {
        super(context);
        initView(context);
    }

    public ReadTaskProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ReadTaskProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Views must be bound before setupListeners and applyTheme touch them, and before the manager
     * can call back into them.
     */
    private void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.ereader_view_read_task_progress, this);
        ButterKnife.bind(this, view);
        setupListeners(context);
        initCallbacks();
    }

    private void setupListeners(Context context) {
        topView.setOnClickListener(this::onRewardExplainClick);
        consReadTaskDoneRoot.setOnClickListener(this::openWelfarePage);
        applyTheme();
    }

    /**
     * Stops if a forced login is shown; otherwise opens the welfare web page under
     * WebConfig.baseUrl.
     */
    private void openWelfarePage(View view) {
        if (Navigator.showForceLoginIfNeeded()) {
            return;
        }
        String url = WebConfig.baseUrl + "#/welfarePage?hideNav=1";
        Navigator.openUrl(getContext(), url);
    }

    /**
     * 主题设置
     */
    public void applyTheme() {
        // Runs once at construction, so a later theme change needs another call.
        if (ReaderSettings.getInstance().isNightBackground()) {
            consReadTask.setBackgroundResource(R.drawable.ereader_shape_read_task_night_bg);
            tvTaskAwardNum.setTextColor(Color.parseColor("#80999999"));
            tvBonus.setTextColor(Color.parseColor("#80999999"));
            tvMoreRewards.setTextColor(Color.parseColor("#999999"));
            tvMoreRewards.setBackgroundResource(R.drawable.ereader_shape_read_task_done_night_bg);
            ivMoreRewards.setImageResource(R.drawable.ereader_ic_more_rewards_night);
        } else {
            consReadTask.setBackgroundResource(R.drawable.ereader_shape_read_task_bg);
            tvTaskAwardNum.setTextColor(Color.parseColor("#80000000"));
            tvBonus.setTextColor(Color.parseColor("#80000000"));
            tvMoreRewards.setTextColor(Color.parseColor("#8000000A"));
            tvMoreRewards.setBackgroundResource(R.drawable.ereader_shape_read_task_done_bg);
            ivMoreRewards.setImageResource(R.drawable.ereader_ic_more_rewards);
        }
    }

    /**
     * 初始化任务逻辑回调
     */
    public final void initCallbacks() {
        // The listener set here stays until onDetachedFromWindow clears it.
        ReadTaskManager.getInstance().reloadTasks();
        ReadTaskManager.getInstance().setListener(new ReadTaskManager.ReadTaskListener() {
            @Override
            public void onTaskReady(final long readTime,  final ReadTaskBean task) {
                // Posted to the root so the refresh runs on the UI thread, with visibility true so
                // the root is shown once progress is drawn.
                consReadTaskRoot.post(() -> refreshTaskReady(readTime, task));
            }

            @Override
            public void onTaskProgress(long readTime, ReadTaskBean task,
                                       int lastTime) {
                if (!bonusActive || !taskActive) {
                    return;
                }
                //奖励数额变化时重新生成进度图
                if (task.getAwardAmount(ReadTaskBean.AwardType.BONUS.getAwardType()) != Integer.parseInt(tvTaskAwardNumProgress.getText().toString())) {
                    // The label holds text like "+5", which Integer.parseInt accepts, so a new
                    // bonus of 8 clears the snapshot for recapture.
                    progressBitmap = null;
                }
                updateViews(readTime, task, lastTime, false);
            }

            @Override
            public void onAllTasksDone() {
                // Ignored during the completion sequence; otherwise the progress root gives way to
                // the done panel.
                if (!taskActive) {
                    return;
                }
                consReadTaskRoot.setVisibility(INVISIBLE);
                consReadTaskDoneRoot.setVisibility(VISIBLE);
            }

            public final void refreshTaskReady(final long readTime, final ReadTaskBean currentTask) {
                updateViews(readTime, currentTask, 0, true);
            }
        });
    }

    /**
     * Writes the bonus as "+N" to both labels and the minutes by integer division, so a need time
     * of 600 gives 10 and 90 gives 1.
     */
    public final void updateViews(final long readTime, final ReadTaskBean currentTask, final int lastTime, final boolean visibility) {
        int awardNum = currentTask.getAwardAmount(ReadTaskBean.AwardType.BONUS.getAwardType());
        tvTaskAwardNum.setText(String.format(Locale.getDefault(), "+%d", awardNum));
        tvTaskAwardNumProgress.setText(String.format(Locale.getDefault(), "+%d", awardNum));
        tvReadTaskRewardExplain.setText(String.format(Locale.getDefault(), "Read %d minutes a day and get bonus rewards", currentTask.getNeedTime() / 60));
        if (progressBitmap == null) {
            consReadTaskRoot.setVisibility(INVISIBLE);
        } else {
            consReadTaskRoot.setVisibility(VISIBLE);
        }
        // updateProgress captures consProgress only at non-zero size, so drawing waits 300 ms
        // after the text changes.
        ivProgress.postDelayed(() -> updateProgress(readTime, lastTime, currentTask, visibility), 300);
    }

    /**
     * The fraction is measured from lastTime: need time 600, lastTime 120 and readTime 360 give
     * 240 / 480 = 0.5, and the float cast keeps it from truncating.
     */
    public final void updateProgress(final long readTime, int lastTime, final ReadTaskBean currentTask, final boolean visibility) {
        try {
            // While the layout has no size the bitmap stays null and setProgressFraction leaves
            // the image unchanged.
            if (progressBitmap == null
                    && consProgress.getWidth() > 0
                    && consProgress.getHeight() > 0) {
                //保存progress到bitmap上
                progressBitmap = com.blankj.utilcode.util.ConvertUtils.view2Bitmap(consProgress);
            }
            //设置进度
            setProgressFraction((float) (readTime - lastTime) / (currentTask.getNeedTime() - lastTime));
            // Completion needs readTime to equal the need time exactly; the animation starts at
            // once, the idle state follows after 1 s and the root hides after 4 s.
            if (currentTask.getNeedTime() == readTime) {
                //完成任务的特效
                ivTaskState.setImageResource(R.drawable.ereader_ic_read_task_end);
                mSvgaImage.setVisibility(VISIBLE);
                ivTaskState.setVisibility(GONE);
                mSvgaImage.startAnimation();
                //动画播完的状态
                mSvgaImage.postDelayed(this::showTaskIdleState, 1000);
                taskActive = false;
                //停留四秒
                progressBitmap = null;
                ReadTaskManager.getInstance().scheduleTaskCheck();
                ivTaskState.postDelayed(this::resetTaskEnd, 4000);
            } else {
                //未完成任务
                taskActive = true;
                ivTaskState.setImageResource(R.drawable.ereader_ic_read_task_start);
            }
            // Only the task-ready path forces the root visible here.
            if (visibility) {
                consReadTaskRoot.setVisibility(VISIBLE);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Runs 1 s after completion and shows the reward explanation until resetTaskEnd.
     */
    public final void showTaskIdleState() {
        mSvgaImage.stopAnimation();
        ivTaskState.setVisibility(VISIBLE);
        mSvgaImage.setVisibility(GONE);
        frameReadTaskRewardExplain.setVisibility(VISIBLE);
    }

    /**
     * Runs 4 s after completion, re-enabling progress callbacks until the next ready task.
     */
    public final void resetTaskEnd() {
        taskActive = true;
        frameReadTaskRewardExplain.setVisibility(GONE);
        consReadTaskRoot.setVisibility(INVISIBLE);
    }

    /**
     * 设置进度
     *
     * @param fraction 进度, 0~1
     */
    public final void setProgressFraction(float fraction) {
        // A null snapshot throws inside this block and is caught, leaving the previous image.
        try {
            int progressX = 0;
            int progressY = 0;
            // Kept at least 1 px because a bitmap cannot have zero width; 0.5 of a 400 px snapshot
            // gives 200, and 0.001 gives 1.
            int progressWidth = (int) (fraction * progressBitmap.getWidth());
            progressWidth = Math.max(progressWidth, 1);

            Bitmap newBitmap = ImageUtils.clip(progressBitmap, progressX, progressY, progressWidth, progressBitmap.getHeight());
            ivProgress.setImageBitmap(newBitmap);
        } catch (Exception exception) {

        }
    }

    public final void onRewardExplainClick(View v) {
        // Requires the view's context to be a FragmentActivity, whose support fragment manager
        // shows the dialog.
        new ReadRewardExplainDialog().show(
                ((FragmentActivity) getContext()).getSupportFragmentManager(),
                "ReadRewardExplainDialog"
        );
    }

    public void setImmersionBar(ImmersionBar immersionBar) {
        this.immersionBar = immersionBar;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the listener stops the manager from calling into the detached view.
        handler.removeCallbacksAndMessages(null);
        ReadTaskManager.getInstance().clearListener();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (immersionBar != null) {
            immersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        }
        // The timer runs only while the window is focused and the bonus is on.
        if (hasWindowFocus && bonusActive) {
            ReadTaskManager.getInstance().startTimer();
        } else {
            ReadTaskManager.getInstance().cancelTimer();
        }
    }

    public void bindTaskInfo(PageItem pageItem) {
        ReadTaskManager.getInstance().setReadingSession(pageItem);
        // A null page or a page of type 1 turns the bonus off; any other page turns it on.
        if (pageItem == null || pageItem.getType() == 1) {
            bonusActive = false;
            ReadTaskManager.getInstance().cancelTimer();
        } else {
            bonusActive = true;
            ReadTaskManager.getInstance().scheduleTaskCheck();
            ReadTaskManager.getInstance().startTimer();
        }
        //3分钟后停止计时
        handler.removeCallbacksAndMessages(null);
        // Each bind drops the earlier timeout and starts a new three-minute window, after which
        // onBonusTimeout turns the bonus off.
        handler.postDelayed(this::onBonusTimeout, 3 * 60 * 1000);
    }

    public final void onBonusTimeout() {
        bonusActive = false;
        ReadTaskManager.getInstance().cancelTimer();
    }
}
