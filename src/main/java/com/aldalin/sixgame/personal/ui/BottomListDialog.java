/*
 * Shows a list of strings in a full-width dialog fixed to the bottom of the screen, with a cancel
 * view under it. setItems fills the inner adapter, which tags each row view with its string and
 * sends every row click, plus the cancel click, through one BottomDialogClickListener. That
 * listener reads the dialog's selectListener field at click time, so a listener given to
 * setSelectListener after construction still takes effect.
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
import com.aldalin.sixgame.R;

import java.util.ArrayList;
import java.util.List;

public class BottomListDialog extends Dialog {

    /**
     * Shared by the cancel view and by every row view the adapter creates.
     */
    private View.OnClickListener itemClickListener = new BottomDialogClickListener(this);

    private BottomListAdapter adapter;

    private BaseTextView cancelView;

    private BaseRecyclerView recyclerView;

    /**
     * Package-private because BottomDialogClickListener reads it directly when a click arrives.
     */
    ItemSelectListener selectListener;

    public BottomListDialog(@NonNull Context context) {
        // The theme and the window attributes set below make the dialog span the full width, size
        // to its content and sit at the bottom.
        super(context, R.style.BottomThemeDialog);

        this.setContentView(R.layout.personal_setting_dialog_bottom);

        Window window = this.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        lp.gravity = Gravity.BOTTOM;

        window.setAttributes(lp);

        this.recyclerView = (BaseRecyclerView) this.findViewById(R.id.rv_bottom_dialog);
        this.adapter = new BottomListDialog.BottomListAdapter(context, this.recyclerView);
        // selectListener is still null here, and the adapter's setSelectListener keeps nothing, so
        // clicks reach the listener only through the selectListener field.
        this.adapter.setSelectListener(this.selectListener);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        this.recyclerView.setAdapter(this.adapter);
        this.cancelView = this.findViewById(R.id.tv_cancel);
        this.cancelView.setOnClickListener(this.itemClickListener);
    }

    /**
     * Replaces the rows rather than appending; a null list leaves the dialog empty.
     */
    public void setItems(List<String> items) {
        if (adapter != null) {
            adapter.replaceItems(items);
        }
    }

    public void setSelectListener(ItemSelectListener listener){
        this.selectListener = listener;
    }

    /**
     * Inner class so onCreateDataViewHolder can attach the dialog's shared click listener; the
     * strings are held in its own ArrayList.
     */
    class BottomListAdapter extends MyListViewAdapter {

        private List<String> items;

        private LayoutInflater inflater;

        public BottomListAdapter(Context context, RecyclerView recyclerView) {
            super(context, recyclerView);
            this.inflater = LayoutInflater.from(context);
            this.items = new ArrayList();
        }

        public void setSelectListener(ItemSelectListener listener){
        }

        @Override
        public int getDataCount() {
            // Only data rows are counted; the header, footer and empty holders bind nothing.
            return this.items.size();
        }

        @Override
        public void onBindHeaderViewHolder(BaseRecyclerViewHolder vh) {
        }

        @Override
        public BaseRecyclerViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
            View view = this.inflater.inflate(R.layout.personal_item_setting_bottom_dialog, parent, false);
            view.setOnClickListener(itemClickListener);
            return new BaseRecyclerViewHolder(view);
        }

        @Override
        public void prepareDataViewHolder(BaseRecyclerViewHolder vh) {
        }

        @UiThread
        public void replaceItems(List<String> newItems) {
            // Clearing first means a null newItems yields an empty list, and the view is notified
            // once after the change.
            this.items.clear();
            if (newItems != null) {
                this.items.addAll(newItems);
            }

            notifyDataSetChangedSafely();
        }

        @Override
        public void onBindEmptyViewHolder(BaseRecyclerViewHolder vh) {
        }

        @Override
        public void onBindFooterViewHolder(BaseRecyclerViewHolder vh) {
        }

        @Override
        public void onBindDataViewHolder(BaseRecyclerViewHolder holder, int position) {
            // The tag carries the row's string to BottomDialogClickListener, which passes it on as
            // the selection.
            holder.itemView.setTag(this.items.get(position));
            holder.getViewAs(R.id.tv_action, BaseTextView.class).setText(this.items.get(position));
        }

        @Override
        public int getDataItemViewType(int position) {
            // Every row shares one view type, inflated from personal_item_setting_bottom_dialog.
            return 0;
        }
    }

    /**
     * Told the text of the chosen row, or null for cancel.
     */
    public interface ItemSelectListener {
        void onItemSelected(String item);
    }
}
