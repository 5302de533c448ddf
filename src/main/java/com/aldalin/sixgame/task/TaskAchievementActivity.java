/*
 * Shows a paged list of achievement tasks. onCreate builds the list and asks
 * TaskAchievementPresenter for the first page with an empty offset. onTaskChanged replaces or
 * appends the items and stores the next offset in lastId, and loadMoreData keeps asking for the
 * next page until that offset is "-1". When an award is picked, onTaskProgress shows a toast or a
 * coin animation, removes the item and posts a TaskPushEvent for its category.
 */
package com.aldalin.sixgame.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.kwai.chat.components.commonview.baseview.BaseImageView;
import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.kwai.chat.components.commonview.myswiperefresh.view.MySwipeRefreshListView;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.core.ui.GainCoinAnimationDialogFragment;
import com.aldalin.sixgame.core.ui.BaseFragmentActivity;
import com.aldalin.sixgame.task.adapter.TaskAchievementAdapter;
import com.aldalin.sixgame.task.contract.TaskListener;
import com.aldalin.sixgame.task.model.AchievementList;
import com.aldalin.sixgame.task.model.AwardPickResult;
import com.aldalin.sixgame.task.model.TaskAward;
import com.aldalin.sixgame.task.model.TaskCategory;
import com.aldalin.sixgame.task.model.TaskItem;
import com.aldalin.sixgame.task.event.TaskPushEvent;
import com.aldalin.sixgame.task.presenter.TaskAchievementPresenter;
import com.aldalin.sixgame.task.ui.GainAwardFragment;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

import app.eventbus.EventBusHelper;
import app.log.Logger;
import app.statusbar.StatusBarUtils;
import app.toast.ToastUtils;

public class TaskAchievementActivity extends BaseFragmentActivity implements View.OnClickListener,TaskListener {
    private BaseImageView closeButton;

    TaskAchievementAdapter adapter;

    private MySwipeRefreshListView listView;



    TaskAchievementPresenter presenter;
    /**
     * Offset of the next page: empty before the first page arrives, "-1" once there is nothing
     * more to load.
     */
    String lastId = "";

    GainAwardFragment awardFragment;

    /**
     * Listener built once from this activity and handed to the adapter in onCreate.
     */
    private TaskAchievementAdapter.OnAchievementClickListener adapterListener = new AchievementItemClickListener(this);

    /**
     * Static so helper classes can close the award fragment by its tag; it does nothing when no
     * fragment is open.
     */
    static void dismissAwardFragment(TaskAchievementActivity activity) {
        if (activity.awardFragment != null) {
            activity.removeFragment("GainAwardFragment");
            activity.awardFragment = null;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close_task_achievement) {
            this.finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, false);
        this.setContentView(R.layout.task_activity_achievement);
        this.closeButton = (BaseImageView)this.findViewById(R.id.iv_close_task_achievement);
        BaseTextView titleText = (BaseTextView)this.findViewById(R.id.tv_title_task_achievement);
        this.listView = (MySwipeRefreshListView)this.findViewById(R.id.list_task_achievement);
        this.closeButton.setOnClickListener(this);
        this.adapter = new TaskAchievementAdapter(this, this.listView.getListView());
        this.adapter.setListener(this.adapterListener);
        // Pull-to-refresh is off, so new pages arrive only through loadMoreData.
        this.listView.setRefreshEnabled(false);
        this.listView.setAdapter(this.adapter);
        this.listView.setListener(new AchievementScrollListener(this));
        // Reset before the first load so that onTaskChanged treats the first page as a
        // replacement.
        this.lastId = "";
        this.presenter = new TaskAchievementPresenter(this);
        this.presenter.loadAchievement(this.lastId);
    }

    /**
     * showFooter adds the loading footer only if none is shown yet, so there is never a second
     * footer; onTaskChanged removes it when the page arrives.
     */
    static void loadMoreData(TaskAchievementActivity activity, boolean showFooter) {
        if (activity.presenter != null && activity.adapter != null) {
            // An offset of "-1" means there is nothing more to load
            if (!"-1".equals(activity.lastId)) {
                if (showFooter && !activity.adapter.hasFooter()) {
                    activity.adapter.addFooterView();
                }
                activity.presenter.loadAchievement(activity.lastId);
            }
        } else {
            Logger.logError("TaskAchievementActivity", "loadMoreData");
        }
    }

    /**
     * A null list or category is ignored and leaves lastId and any footer as they are. An empty
     * lastId marks the first page, so its items replace the list; later pages are appended. lastId
     * then moves on, for example from "" to the page's nextOffset.
     */
    @Override
    public void onTaskChanged(AchievementList list) {
        if (list != null && list.taskCategory != null) {
            TaskCategory category = list.taskCategory;
            List<TaskItem> items = category.getTasks();
            if (TextUtils.isEmpty(this.lastId)) {
                this.adapter.replaceItems(items);
            } else {
                this.adapter.appendItems(items);
            }

            this.lastId = list.nextOffset;
            if (this.adapter != null && this.adapter.hasFooter()) {
                this.adapter.removeFooterView();
            }
        }

    }

    /**
     * The first picked award decides the feedback: level three shows a toast, and kind one plays
     * the coin animation with the new balance. The item is then removed, and a TaskPushEvent for
     * the task's category is posted, which TaskFragment uses to reload that category. A result
     * with no awards does nothing, and a null result or adapter closes the award fragment.
     */
    @Override
    public void onTaskProgress(AwardPickResult pickResult, long coinBalance, int rewardX, int rewardY) {
        if (pickResult != null && this.adapter != null) {
            TaskAward taskAward = pickResult.getPickedAwards() != null && !pickResult.getPickedAwards().isEmpty() ? pickResult.getPickedAwards().get(0) : null;
            if (taskAward == null) {
                return;
            }

            if (TaskUtils.isLevelThree(taskAward.getAwardType())) {
                ToastUtils.showLongRes(R.string.task_achievement_success);
            } else if (TaskUtils.isKindOne(taskAward.getAwardType())) {
                GainCoinAnimationDialogFragment.showDialog(this, pickResult.getTotalAmount(), String.valueOf(coinBalance), "", GainCoinAnimationDialogFragment.TYPE_ANIMATION_LOW, new AchievementCoinAnimListener(this));
            }

            this.adapter.removeItemById(pickResult.getTaskId());
            EventBusHelper.post2(new TaskPushEvent(pickResult.getTaskCategory()));
        } else if (this.awardFragment != null) {
            this.removeFragment("GainAwardFragment");
            this.awardFragment = null;
        }

    }

    /**
     * Returns a transformer that ends bound streams when the given activity event occurs.
     */
    @Override
    public LifecycleTransformer bindActivityEvent(ActivityEvent event) {
        return this.bindUntilEvent(event);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, TaskAchievementActivity.class);
        context.startActivity(intent);
    }
}
