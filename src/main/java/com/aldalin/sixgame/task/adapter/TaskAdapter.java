/*
 * Flattens task categories into one RecyclerView list of title rows and task rows. setGroups,
 * updateGroup and updateAchievementGroup each clear the shared items list, rebuild it from the
 * stored novice, daily and achievement categories, and then notify the view.
 * onCreateDataViewHolder and onBindDataViewHolder turn each TaskListItem's type into a layout and
 * fill it. Task rows carry their TaskItem as the view tag, so TaskItemClickListener can hand it to
 * the OnTaskClickListener. Achievement titles open the achievement screen through
 * TaskMoreClickListener. removeTask finds a row by task id and either drops it or sets its status
 * to 3 in place.
 */
package com.aldalin.sixgame.task.adapter;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.kwai.chat.components.commonview.myswiperefresh.adapter.MyListViewAdapter;
import com.kwai.chat.components.commonview.myswiperefresh.base.BaseRecyclerViewHolder;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.core.fresco.SixgameDraweeView;
import com.aldalin.sixgame.core.ui.view.RaisedTextView;
import com.aldalin.sixgame.task.model.TaskAward;
import com.aldalin.sixgame.task.model.TaskCategory;
import com.aldalin.sixgame.task.model.TaskItem;
import com.aldalin.sixgame.task.enums.GameTaskCategoryEnum;
import com.aldalin.sixgame.task.enums.GameTaskStatusEnum;

import app.context.AppContext;

import java.util.ArrayList;
import java.util.List;

public class TaskAdapter extends MyListViewAdapter {

    private LayoutInflater inflater;

    /**
     * Package-visible so TaskItemClickListener can read it; while it is null, task clicks are
     * ignored.
     */
    @SuppressWarnings("WeakerAccess")
    OnTaskClickListener listener;

    /**
     * Flat list backing the RecyclerView, kept in display order. Every rebuild method clears it
     * first, so it holds only the latest rebuild.
     */
    private List<TaskListItem> items;

    /**
     * One shared listener serves every task and achievement row and their complete buttons. The
     * tapped row is identified by the view's tag, not by its position.
     */
    private View.OnClickListener taskClickListener = new TaskItemClickListener(this);


    public TaskAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);

        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
    }

    /**
     * Reused scratch list for updateGroup, holding the novice group and then the daily group
     * before they are handed to setGroups.
     */
    private List<TaskCategory> selectedGroups;

    /**
     * Adds a type-1 title row with the category name, then one type-2 row per task in order. The
     * title is added even when the task list is empty, and the task list must not be null.
     */
    private void appendGroup(TaskCategory group) {
        if (group == null || items == null) {
            return;
        }

        TaskListItem taskTitle = null;
        TaskListItem taskItem = null;

        taskTitle = new TaskListItem(1, null, group.getCategoryName());
        items.add(taskTitle);

        for (TaskItem taskInfo : group.getTasks()) {
            taskItem = new TaskListItem(2, taskInfo, null);
            items.add(taskItem);
        }
    }

    /**
     * Same pattern as appendGroup but with types 3 and 4. A missing or empty task list adds
     * nothing, not even the title row.
     */
    private void appendAchievementGroup(TaskCategory group) {
        if (group == null || items == null || group.getTasks() == null ||
                group.getTasks().size() <= 0) {
            return;
        }

        items.add(new TaskListItem(3, null, group.getCategoryName()));
        for (TaskItem task: group.getTasks()) {
            items.add(new TaskListItem(4, task, null));
        }
    }


    /**
     * Last stored novice and daily categories. setGroups and updateGroup overwrite them, and
     * updateAchievementGroup replays them.
     */
    private TaskCategory noviceGroup;
    private TaskCategory dailyGroup;

    /**
     * Set only by updateAchievementGroup when it gets a non-null group. setGroups appends it after
     * its own categories whenever it is non-null.
     */
    private TaskCategory achievementGroup;

    public void setListener(OnTaskClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void prepareDataViewHolder(BaseRecyclerViewHolder holder) {

    }

    @Override
    public int getDataCount() {
        return 0 == items.size() ? 0 : items.size();
    }

    @Override
    public int getDataItemViewType(int position) {
        // The stored type, 1 to 4, becomes the RecyclerView view type that onCreateDataViewHolder
        // switches on.
        return items.get(position).getType();
    }

    @Override
    public BaseRecyclerViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;

        // view types: 1 task title, 2 task, 3 achievement title, 4 achievement
        switch (viewType) {
            case 1: {
                view = inflater.inflate(R.layout.task_item_title, viewGroup, false);
                return new BaseRecyclerViewHolder(view);
            }
            case 2: {
                view = inflater.inflate(R.layout.task_item_info, viewGroup, false);
                // The whole row and its complete button both route through the shared listener.
                // The TaskItem tag bound on each view tells the listener which task was tapped.
                view.setOnClickListener(taskClickListener);
                view.findViewById(R.id.tv_task_complete).setOnClickListener(taskClickListener);
                return new BaseRecyclerViewHolder(view);
            }
            case 3: {
                view = inflater.inflate(R.layout.task_item_achievement_title, viewGroup, false);
                // Each title holder gets a new TaskMoreClickListener, which ignores the tag and
                // only opens the achievement screen.
                view.findViewById(R.id.tv_more_task_item).setOnClickListener(new TaskMoreClickListener(this));
                return new BaseRecyclerViewHolder(view);
            }
            case 4: {
                view = inflater.inflate(R.layout.task_item_achievement_info,viewGroup,false);
                view.setOnClickListener(taskClickListener);
                view.findViewById(R.id.tv_task_complete).setOnClickListener(taskClickListener);
                return new BaseRecyclerViewHolder(view);
            }
            default:
                // Any other type yields no holder; only types 1 to 4 are ever put into items.
                return null;
        }
    }

    @Override
    public void onBindHeaderViewHolder(BaseRecyclerViewHolder holder) {

    }

    @Override
    public void onBindFooterViewHolder(BaseRecyclerViewHolder holder) {

    }

    @Override
    public void onBindEmptyViewHolder(BaseRecyclerViewHolder holder) {

    }

    @Override
    public void onBindDataViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The holder's view type comes from this same item. So getTask is set for types 2 and 4,
        // and getTitle is set for types 1 and 3.
        TaskListItem item = items.get(position);
        switch (holder.getItemViewType()) {
            case 1: {
                holder.getViewAs(R.id.task_title,
                        BaseTextView.class).setText(item.getTitle());
                break;
            }
            case 2: {
                TaskItem info = item.getTask();
                if (info != null) {
                    // Tags are rewritten on every bind because recycled views would otherwise keep
                    // the previous row's task, and the click listener reads only the tag.
                    holder.itemView.setTag(info);
                    holder.getView(R.id.tv_task_complete).setTag(info);
                    holder.getViewAs(R.id.sdv_task, SixgameDraweeView.class)
                            .setSmallImageUrl(info.getImage());
                    holder.getViewAs(R.id.tv_task_title,
                            BaseTextView.class).setText(info.getTitle());
                    holder.getViewAs(R.id.tv_task_dec, BaseTextView.class)
                            .setText(info.getDescription());

                    // GameTaskStatusEnum.isUndone shows the task's own action name, isPicked shows
                    // task_has_picked, and any other status shows task_picked.
                    if (GameTaskStatusEnum.isUndone(info.getTaskStatus())) {
                        holder.getViewAs(R.id.tv_task_complete,
                                RaisedTextView.class)
                                .setText(info.getActionName());
                    }else if (GameTaskStatusEnum.isPicked(info.getTaskStatus())) {
                        holder.getViewAs(R.id.tv_task_complete,
                                RaisedTextView.class)
                                .setText(AppContext.getContext().getResources().getString(R.string.task_has_picked));
                    }  else {
                        holder.getViewAs(R.id.tv_task_complete,
                                RaisedTextView.class)
                                .setText(AppContext.getContext().getResources().getString(R.string.task_picked));
                    }
                }
                break;
            }

            case 3: {
                holder.getViewAs(R.id.tv_title_task_item, BaseTextView.class)
                        .setText(item.getTitle());
                break;
            }
            case 4: {
                TaskItem task = item.getTask();
                if (task != null) {
                    holder.itemView.setTag(task);
                    holder.getView(R.id.tv_task_complete).setTag(task);
                    holder.getViewAs(R.id.sdv_task, SixgameDraweeView.class)
                            .setSmallImageUrl(task.getImage());
                    holder.getViewAs(R.id.tv_task_title,BaseTextView.class)
                            .setText(task.getTitle());

                    // For an undone achievement with a progress object, the formatted progress is
                    // put before the description. For example, current 3 and target 10 give the
                    // task_achievement_process text for 3 and 10, then a space, then the
                    // description.
                    String dec = task.getDescription();
                    if(GameTaskStatusEnum.isUndone(task.getTaskStatus())&& task.getProgress() != null){
                        dec = context.getString(R.string.task_achievement_process,
                                task.getProgress().getCurrentProgress(),
                                task.getProgress().getTargetProgress()) + " " + dec;
                    }

                    holder.getViewAs(R.id.tv_task_dec,BaseTextView.class)
                            .setText(dec);

                    if (GameTaskStatusEnum.isUndone(task.getTaskStatus())) {
                        holder.getViewAs(R.id.tv_task_complete,
                                RaisedTextView.class)
                                .setText(task.getActionName());
                    }else if (GameTaskStatusEnum.isPicked(task.getTaskStatus())) {
                        holder.getViewAs(R.id.tv_task_complete,
                                RaisedTextView.class)
                                .setText(AppContext.getContext().getResources().getString(R.string.task_has_picked));
                    }  else {
                        holder.getViewAs(R.id.tv_task_complete,
                                RaisedTextView.class)
                                .setText(AppContext.getContext().getResources().getString(R.string.task_picked));
                    }
                    // Only the first award is shown; with no awards, the award views are hidden.
                    if (task.getAwards() == null || task.getAwards().size() <= 0) {
                        holder.getView(R.id.sdv_task_award).setVisibility(View.GONE);
                        holder.getView(R.id.tv_task_award).setVisibility(View.GONE);
                        // Leaves the switch early, skipping the award binding below.
                        break;
                    }
                    // The award views are shown explicitly because a recycled holder may have had
                    // them hidden by an achievement with no awards.
                    holder.getView(R.id.sdv_task_award).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_task_award).setVisibility(View.VISIBLE);
                    TaskAward award = task.getAwards().get(0);
                    holder.getViewAs(R.id.sdv_task_award, SixgameDraweeView.class)
                            .setSmallImageUrl(award.getImage());
                    holder.getViewAs(R.id.tv_task_award, BaseTextView.class)
                            .setText(award.getDescription());
                }
                break;
            }
            default:
                break;
        }
    }


    @UiThread
    public void setGroups(List<TaskCategory> categories) {
        // items is cleared before the null check. A null list therefore leaves the adapter empty
        // and also skips the stored achievement group, which is appended only inside the check.
        items.clear();
        if (categories != null) {
            for (TaskCategory category : categories) {
                // Categories with a null or empty task list are skipped entirely and are never
                // stored as novice or daily.
                if (category.getTasks() == null || category.getTasks().size() <= 0) {
                    continue;
                }

                // Only the first task's category decides whether the group is stored as novice
                // or daily; other groups are appended but not remembered.
                if (GameTaskCategoryEnum.isNovice(category.getTasks().get(0).getTaskCategory())) {
                    noviceGroup = category;
                } else if (GameTaskCategoryEnum.isDaily(category.getTasks().get(0).getTaskCategory())) {
                    dailyGroup = category;
                }
                appendGroup(category);

            }
            // The achievement group always goes last, after every category in the passed list.
            if (achievementGroup != null) {
                appendAchievementGroup(achievementGroup);
            }
        }
        notifyDataSetChangedSafely();
    }

    /**
     * Rebuild order is novice, daily, achievement. A null group leaves the previously stored
     * achievement group out this time but keeps it for later setGroups calls.
     */
    @UiThread
    public void updateAchievementGroup(TaskCategory group) {
        items.clear();
        if (noviceGroup != null) {
            appendGroup(noviceGroup);
        }
        if (dailyGroup != null) {
            appendGroup(dailyGroup);
        }
        // achievementGroup is replaced only by a non-null argument.
        if (group != null) {
            achievementGroup = group;
            appendAchievementGroup(achievementGroup);
        }

        notifyDataSetChangedSafely();
    }

    /**
     * A category matching neither isDaily nor isNovice only rebuilds. A null group clears its slot,
     * and novice always precedes daily afterwards.
     */
    public void updateGroup(TaskCategory group,int category) {
        // category is a category code matched by the same GameTaskCategoryEnum checks that
        // setGroups applies to a group's first task.
        if (GameTaskCategoryEnum.isDaily(category)) {
            dailyGroup = group;
        } else if (GameTaskCategoryEnum.isNovice(category)) {
            noviceGroup = group;
        }
        if (selectedGroups == null) {
            selectedGroups = new ArrayList<>();
        }
        selectedGroups.clear();
        if (noviceGroup != null) {
            selectedGroups.add(noviceGroup);
        }
        if (dailyGroup != null) {
            selectedGroups.add(dailyGroup);
        }
        // setGroups then drops either group if its task list is empty, may reassign the novice and
        // daily slots based on each group's first task, and appends the stored achievement group
        // after them.
        setGroups(selectedGroups);
    }

    /**
     * Scans items for the first row whose task id equals taskId; title rows have no task and are
     * passed over. An achievement row is removed both from items and from the achievement group's
     * own list, so later rebuilds leave it out too. Any other task stays in place with its status
     * set to 3, and only that row is redrawn.
     */
    public void removeTask(String taskId) {
        for (int index = 0; index < items.size(); ++index) {
            TaskItem task = items.get(index).task;
            if (task != null && TextUtils.equals(task.getTaskId(), taskId)) {
                if (achievementGroup != null && achievementGroup.getTasks() != null &&
                        achievementGroup.getTasks().contains(task)) {
                    items.remove(index);
                    achievementGroup.getTasks().remove(task);
                    notifyDataSetChangedSafely();
                } else {
                    task.setTaskStatus(3);
                    notifyItemChangedSafely(index);
                }
                // Stops at the first match, so any later row with the same id is left untouched.
                break;
            }
        }
    }

    /**
     * One entry in the flat list. type is 1 to 4 as in onCreateDataViewHolder; title rows fill
     * only title, and task rows fill only task.
     */
    private static class TaskListItem {
        private int type;
        private TaskItem task;
        private String title;

        public TaskListItem(int groupType, TaskItem task, String title) {
            this.type = groupType;
            this.task = task;
            this.title = title;
        }


        public TaskItem getTask() {
            return task;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }


    }

    /**
     * Receives the TaskItem tagged on a tapped task row, achievement row or complete button.
     */
    public interface OnTaskClickListener {
        void onTaskClick(TaskItem item);
    }
}
