/*
 * Shows a list of text actions plus a cancel row in a dialog pinned to the bottom of the screen,
 * and reports the choice to one listener. The constructor sets the layout, widens the window and
 * builds the list adapter. setData then fills the rows, and setOnItemClickListerer supplies the
 * callback. Every row view and the cancel view share the click handler ocl, which reads a row's
 * text from its view tag and passes null for cancel.
 */
package com.aldalin.sixgame.personal.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.kwai.chat.components.commonview.baseview.BaseRecyclerView;
import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.kwai.chat.components.commonview.myswiperefresh.adapter.MyListViewAdapter;
import com.kwai.chat.components.commonview.myswiperefresh.base.BaseRecyclerViewHolder;
import com.aldalin.sixgame.personal.R;

import java.util.ArrayList;
import java.util.List;

public class SettingBottomDialog extends Dialog {

    private BaseRecyclerView mBottomRv;
    private SettingBottomAdapter mAdapter;
    private BaseTextView mCancelTv;
    /**
     * ocl reads this field at click time, so it must be set through setOnItemClickListerer before
     * the user taps a row or cancel.
     */
    private OnItemClickListener mListener;

    public SettingBottomDialog(@NonNull Context context) {
        super(context, R.style.BottomThemeDialog);
        setContentView(R.layout.personal_setting_dialog_bottom);

        setWindowParams();

        initView(context);
    }

    private void initView(Context context) {
        mBottomRv = findViewById(R.id.rv_bottom_dialog);
        mAdapter = new SettingBottomAdapter(context, mBottomRv);
        // mListener has not been set yet here, because the dialog's setter can only run after the
        // constructor. Clicks reach the listener through ocl, which reads mListener when the click
        // happens.
        mAdapter.setOnItemClickListerer(mListener);
        mBottomRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mBottomRv.setAdapter(mAdapter);

        mCancelTv = findViewById(R.id.tv_cancel);
        // ocl is a field initializer, so it is already assigned when the constructor calls
        // initView.
        mCancelTv.setOnClickListener(ocl);
    }

    /**
     * Full width, content height and bottom gravity make the dialog a strip along the bottom edge
     * of the screen.
     */
    private void setWindowParams() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    /**
     * Replaces the whole list; null leaves it empty.
     */
    public void setData(List<String> list) {
        if (null != mAdapter) {
            mAdapter.setDataList(list);
        }
    }

    public void setOnItemClickListerer(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Cancel passes null, so a caller tells a cancel from a chosen item by the null argument. A
     * row tap passes the row's tag, which bindCustomViewHolder sets to the row text. A view whose
     * tag is not a String is ignored.
     */
    private View.OnClickListener ocl = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tv_cancel) {
                mListener.onItemClick(null);
            } else {
                Object obj = view.getTag();
                if (obj instanceof String) {
                    mListener.onItemClick((String) obj);
                }
            }
        }
    };

    class SettingBottomAdapter extends MyListViewAdapter {

        private LayoutInflater inflater;
        private List<String> dataList;
        private OnItemClickListener listener;

        public SettingBottomAdapter(Context context, RecyclerView rvList) {
            super(context, rvList);
            inflater = LayoutInflater.from(context);
            dataList = new ArrayList<>();
        }

        @Override
        public void bindCustomViewHolder(BaseRecyclerViewHolder holder, int realPosition) {
            // The tag must be reset on every bind because RecyclerView reuses holders, and ocl
            // reports whatever tag the clicked view holds.
            holder.itemView.setTag(dataList.get(realPosition));
            holder.obtainView(R.id.tv_action, BaseTextView.class).setText(dataList.get(realPosition));
        }

        @Override
        public BaseRecyclerViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
            View dvView = inflater.inflate(R.layout.personal_item_setting_bottom_dialog, parent, false);
            // Attached once per holder; the tag set at bind time decides which item a click
            // reports.
            dvView.setOnClickListener(ocl);

            return new BaseRecyclerViewHolder(dvView);
        }

        @Override
        public int getItemCountExcludeExtraView() {
            return dataList.size();
        }

        @UiThread
        public void setDataList(List<String> datas) {
            // Copies the entries into the adapter's own list, so later changes to the caller's
            // list do not appear until setDataList runs again.
            dataList.clear();
            if (null != datas) {
                dataList.addAll(datas);
            }
            notifyChangedCheckComputingLayout();
        }

        /**
         * Holders keep no extra state, and the dialog has no header, footer or empty view, so
         * these hooks do nothing.
         */
        @Override
        public void resetItemViewHolder(BaseRecyclerViewHolder holder) {
        }

        @Override
        public int getItemViewTypeExcludeExtraView(int position) {
            // One row type: every position uses the same item layout.
            return 0;
        }

        @Override
        public void onBindEmptyView(BaseRecyclerViewHolder viewHolder) {
        }

        @Override
        public void onBindHeaderView(BaseRecyclerViewHolder holder) {
        }

        @Override
        public void onBindFooterView(BaseRecyclerViewHolder holder) {
        }

        public void setOnItemClickListerer(OnItemClickListener listener) {
            this.listener = listener;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String item);
    }
}
