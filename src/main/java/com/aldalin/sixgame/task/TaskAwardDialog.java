/*
 * Shows time-slot awards in a full-width dialog pinned to the bottom of the screen, backed by a
 * grid RecyclerView whose adapter does all the rendering. The constructor inflates the layout,
 * wires the adapter and sizes the window, so the public setters can be called any time after
 * construction. Each setter forwards to the adapter, and dismiss releases the adapter before the
 * dialog closes.
 */
package com.aldalin.sixgame.task;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.kwai.chat.components.commonview.baseview.BaseRecyclerView;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.task.adapter.TaskTimelyAwardAdapter;
import com.aldalin.sixgame.task.model.TimelyAward;

import java.util.List;

/**
 * @description 时段奖励弹框
 */
public class TaskAwardDialog extends Dialog {
    private BaseRecyclerView recyclerView;
    private TaskTimelyAwardAdapter adapter;

    public TaskAwardDialog(@NonNull Activity context) {
        super(context, R.style.BottomThemeDialog);
        setContentView(R.layout.task_timely_award_dialog);

        //初始化Views
        recyclerView = findViewById(R.id.timely_award_rlv);
        // The adapter also receives the RecyclerView itself, not just the context.
        adapter = new TaskTimelyAwardAdapter(context, recyclerView);
        // One column per award so all awards sit in a single row; GridLayoutManager throws if
        // getColumnCount returns less than 1.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), adapter.getColumnCount()));
        recyclerView.setAdapter(adapter);
        // Keeps up to 10 recycled item views for view type 0, so rebinding a row of awards can
        // reuse views instead of inflating new ones.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 10);

        //弹窗大小
        Window dialogWindow = getWindow();
        // These attributes are changed after setContentView, so they override the window size from
        // the theme: full screen width, height fitting the content, anchored to the bottom.
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(params);
    }

    /**
     * 设置奖励列表
     */
    public void setAwards(List<TimelyAward> list) {
        // A null list is ignored, so the awards already shown stay on screen.
        if (adapter != null && list != null) {
            adapter.setAwards(list);
        }
    }

    /**
     * 消失时触发资源释放
     */
    @Override
    public void dismiss() {
        if (adapter != null) {
            // The adapter is released before super.dismiss().
            adapter.release();
        }
        super.dismiss();
    }

    /**
     * 设置监听器
     */
    public void setAwardClickListener(TaskTimelyAwardAdapter.OnAwardClickListener listener) {
        if (adapter != null) {
            adapter.setListener(listener);
        }
    }

    /**
     * 标记刚领取的
     */
    public void setTitle(String title) {
        // This overloads Dialog.setTitle, so a String argument selects this method: it sets no
        // window title and instead passes the title to the adapter's markAwardReceived.
        adapter.markAwardReceived(title);
    }
}
