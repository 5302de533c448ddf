/*
 * Shows a list of achievement tasks and passes taps back to a registered listener. The adapter
 * keeps its own list, which can be replaced, added to or shortened by task id, and each change
 * refreshes the whole list. Binding tags the row and its button with the task, then fills in the
 * image, title, description (with progress if the task is undone), button text chosen by status,
 * and the first award. Both tap targets share one listener that reads the task back from the tag.
 */
package com.aldalin.sixgame.task.adapter;
import android.content.Context;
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
import com.aldalin.sixgame.task.model.TaskItem;
import com.aldalin.sixgame.task.enums.GameTaskStatusEnum;
import app.context.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * 成就模块列表适配器
 */
public class TaskAchievementAdapter extends MyListViewAdapter {
    private LayoutInflater inflater;
    private List<TaskItem> items;

    /**
     * While null, taps are ignored.
     */
    OnAchievementClickListener listener;

    public TaskAchievementAdapter(Context context, RecyclerView view) {
        super(context, view);
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
    }

    /**
     * A null argument just clears the list.
     */
    public void replaceItems(List<TaskItem> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChangedSafely();

    }

    /**
     * A null argument leaves the list as it is, but the list is still refreshed.
     */
    public void appendItems(List<TaskItem> items) {
        if (items != null) {
            this.items.addAll(items);
        }

        notifyDataSetChangedSafely();
    }

    @Override
    public int getDataCount() {
        return items.size();
    }

    @Override
    public BaseRecyclerViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {

        View itemView = inflater.inflate(R.layout.task_item_achievement_info, parent, false);
        // The row and its button share one listener. Binding tags both with the same task, so
        // either tap reports that task.
        itemView.setOnClickListener(clickListener);
        itemView.findViewById(R.id.tv_task_complete).setOnClickListener(clickListener);
        return new BaseRecyclerViewHolder(itemView);
    }

    @Override
    public int getDataItemViewType(int position) {
        // Every row uses one layout, so there is a single view type.
        return 0;
    }

    @Override
    public void onBindDataViewHolder(BaseRecyclerViewHolder viewHolder, int position) {
        TaskItem item = items.get(position);
        if (item == null) {
            return;
        }
        // Tags are set on every bind because holders are reused for different tasks.
        viewHolder.itemView.setTag(item);
        viewHolder.getView(R.id.tv_task_complete).setTag(item);
        viewHolder.getViewAs(R.id.sdv_task, SixgameDraweeView.class).setSmallImageUrl(item.getImage());
        viewHolder.getViewAs(R.id.tv_task_title, BaseTextView.class).setText(item.getTitle());
        String desc = item.getDescription();
        // Progress is shown only for undone tasks that have progress data. It becomes a prefix
        // formatted from current and total, followed by a space and the description.
        if (GameTaskStatusEnum.isUndone(item.getTaskStatus()) && item.getProgress() != null) {
            // For example, progress 3 of 5 with description "Win games" shows the formatted string
            // for 3 and 5, a space, then "Win games".
            String processTask = context.getString(R.string.task_achievement_process, item.getProgress().getCurrentProgress(), item.getProgress().getTargetProgress());
            desc = processTask + " " + desc;
        }

        viewHolder.getViewAs(R.id.tv_task_dec, BaseTextView.class).setText(desc);

        // Button text: the task's action name when undone, task_has_picked when picked,
        // task_picked otherwise.
        if (GameTaskStatusEnum.isUndone(item.getTaskStatus())) {
            viewHolder.getViewAs(R.id.tv_task_complete, RaisedTextView.class).setText(item.getActionName());
        } else if (GameTaskStatusEnum.isPicked(item.getTaskStatus())) {
            viewHolder.getViewAs(R.id.tv_task_complete, RaisedTextView.class).setText(AppContext.getContext().getResources().getString(R.string.task_has_picked));
        } else {
            viewHolder.getViewAs(R.id.tv_task_complete, RaisedTextView.class).setText(AppContext.getContext().getResources().getString(R.string.task_picked));
        }

        // Only the first award is shown. With no awards, the award image is hidden and the text
        // cleared.
        if (item.getAwards() != null && item.getAwards().size() > 0) {
            // The list elements are cast to TaskAward, so any later awards are not shown.
            TaskAward award = (TaskAward) item.getAwards().get(0);
            viewHolder.getView(R.id.sdv_task_award).setVisibility(View.VISIBLE);
            viewHolder.getViewAs(R.id.sdv_task_award, SixgameDraweeView.class).setSmallImageUrl(award.getImage());
            viewHolder.getViewAs(R.id.tv_task_award, BaseTextView.class).setText(award.getDescription());

        } else {
            // INVISIBLE keeps the image's space in the layout, unlike GONE.
            viewHolder.getView(R.id.sdv_task_award).setVisibility(View.INVISIBLE);
            viewHolder.getViewAs(R.id.tv_task_award, BaseTextView.class).setText("");
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener == null) {
                return;
            }
            // A view bound to a null task has no tag, so the null check drops its taps.
            TaskItem item = (TaskItem) v.getTag();
            if (item == null) {
                return;
            }

            listener.onAchievementClick(item);

        }
    };

    public void setListener(OnAchievementClickListener listener) {
        this.listener = listener;
    }

    /**
     * Removes only the first task whose id matches. With no match, the list is not refreshed.
     */
    public void removeItemById(String taskId) {
        for (int i = 0; i < items.size(); i++) {
            TaskItem item = items.get(i);
            if (item != null && TextUtils.equals(item.getTaskId(), taskId)) {
                items.remove(i);
                notifyDataSetChangedSafely();
                return;
            }
        }
    }

    @Override
    public void onBindHeaderViewHolder(BaseRecyclerViewHolder viewHolder) {

    }

    @Override
    public void onBindFooterViewHolder(BaseRecyclerViewHolder holder) {

    }

    @Override
    public void prepareDataViewHolder(BaseRecyclerViewHolder holder) {

    }

    @Override
    public void onBindEmptyViewHolder(BaseRecyclerViewHolder holder) {

    }


    /**
     * Receives the task attached to the tapped row or button.
     */
    public interface OnAchievementClickListener {
        void onAchievementClick(TaskItem item);
    }
}
