/*
 * Shows a full-width dialog anchored to the bottom of the screen, holding a grid of timed award
 * items. Callers build it with an Activity, then pass in the list, the server time and a click
 * listener, each forwarded straight to the adapter. Dismissing the dialog stops the adapter's
 * handler thread before closing.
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
import com.aldalin.sixgame.task.adapter.TaskTimelyAwardAdapter;
import com.aldalin.sixgame.task.data.GameTaskTimelyAwardInfo;

import java.util.List;

public class TaskTimelyAwardDialog extends Dialog {
    private BaseRecyclerView mRecycler;
    private TaskTimelyAwardAdapter mAdapter;

    public TaskTimelyAwardDialog(@NonNull Activity context) {
        super(context, R.style.BottomThemeDialog);
        setContentView(R.layout.task_timely_award_dialog);

        mRecycler = (BaseRecyclerView) findViewById(R.id.timely_award_rlv);
        mAdapter = new TaskTimelyAwardAdapter(context, mRecycler);
        // The column count comes from the adapter, so the grid's layout matches what the adapter
        // expects.
        mRecycler.setLayoutManager(new GridLayoutManager(getContext(), mAdapter.getDefaultSpanCount()));
        mRecycler.setAdapter(mAdapter);
        // Lets the pool keep up to 10 spare views of view type 0 for reuse.
        mRecycler.getRecycledViewPool().setMaxRecycledViews(0, 10);
        setWindowParams();
    }

    private void setWindowParams() {
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void dismiss() {
        if (mAdapter != null) {
            // Done before super.dismiss() so the adapter's handler thread does not keep running
            // once the dialog is gone.
            mAdapter.stopHandlerThread();
        }
        super.dismiss();
    }

    public void notifyTimelyData(String serverTime) {
        mAdapter.notifyTimelyData(serverTime);
    }

    public void setDataList(List<GameTaskTimelyAwardInfo> dataList) {
        // A null list is ignored, so the items already shown stay in place.
        if (mAdapter != null && dataList != null) {
            mAdapter.setData(dataList);
        }
    }

    public void setListener(TaskTimelyAwardAdapter.OnItemClickListener listener) {
        if (mAdapter != null) {
            mAdapter.setListener(listener);
        }
    }
}
