/*
 * Shows a list of settings rows and divider rows in a RecyclerView through the MyListViewAdapter
 * base, which asks for counts, view types and bindings by data position. updateItems replaces the
 * held list and triggers a refresh. Each row's type comes from SettingItem.isNull, and divider
 * rows get no binding. Setting rows carry their item in the view tag, so the shared
 * SettingClickListener can hand it to the listener given to setListener.
 */
package com.aldalin.sixgame.personal.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.kwai.chat.components.commonview.myswiperefresh.adapter.MyListViewAdapter;
import com.kwai.chat.components.commonview.myswiperefresh.base.BaseRecyclerViewHolder;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.personal.model.SettingItem;

import java.util.ArrayList;
import java.util.List;

public class SettingAdapter extends MyListViewAdapter {

    /**
     * Owned list of rows; updateItems replaces its contents and no getter hands it out.
     */
    private List<SettingItem> items;

    private LayoutInflater inflater;

    /**
     * One instance is shared by every setting row view; it reads the item from the clicked view's
     * tag, which onBindDataViewHolder sets.
     */
    private View.OnClickListener itemClickListener = new SettingClickListener(this);

    public interface OnSettingClickListener {
        void onSettingClick(SettingItem item);
    }

    /**
     * Package-private so SettingClickListener can reach it; it stays null until setListener is
     * called.
     */
    OnSettingClickListener listener;

    public void setListener(OnSettingClickListener listener) {
        this.listener = listener;
    }

    public SettingAdapter(Activity activity, RecyclerView view) {
        super(activity, view);
        inflater = LayoutInflater.from(activity);
        items = new ArrayList<>();
    }

    @Override
    public int getDataCount() {
        return items.size();
    }

    /**
     * Type 1 marks a divider row (action_null) and type 2 a normal setting row;
     * onCreateDataViewHolder inflates by these same two numbers.
     */
    @Override
    public int getDataItemViewType(int dataPosition) {
        // The type depends on the item at dataPosition, so that item must already be in items.
        if (items.get(dataPosition).isNull()) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public BaseRecyclerViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        switch (viewType) {
            case 1:
                view = inflater.inflate(R.layout.personal_item_devider, viewGroup, false);
                return new BaseRecyclerViewHolder(view);
            case 2:
                view = inflater.inflate(R.layout.personal_item_setting, viewGroup, false);
                // Only setting rows get the click listener; divider rows stay without one.
                view.setOnClickListener(itemClickListener);
                return new BaseRecyclerViewHolder(view);

            default:
                break;
        }
        return null;
    }

    @Override
    public void prepareDataViewHolder(BaseRecyclerViewHolder baseRecyclerViewHolder) {

    }

    @Override
    public void onBindDataViewHolder(BaseRecyclerViewHolder baseRecyclerViewHolder, int dataPosition) {
        SettingItem item = items.get(dataPosition);
        // Divider rows and null entries are left as inflated and untagged, so a click on them
        // never reaches the listener.
        if (item != null && !item.isNull()) {
            baseRecyclerViewHolder.itemView.setTag(item);
            baseRecyclerViewHolder.getViewAs(R.id.tv_setting_title, BaseTextView.class).setText(item.getTitle());
            BaseTextView title = baseRecyclerViewHolder.getViewAs(R.id.tv_setting_title, BaseTextView.class);
            if (item.isLogoff()) {
                // The title's original gravity and drawables are saved once per view, keyed by the
                // title id, before the log-off styling overwrites them. A recycled holder later
                // bound to a normal row restores them from this tag.
                if (title.getTag(R.id.tv_setting_title) == null) {
                    title.setTag(R.id.tv_setting_title, new Object[]{title.getGravity(), title.getCompoundDrawables()});
                }
                baseRecyclerViewHolder.itemView.setBackgroundResource(R.drawable.common_corner_bg_white10);
                baseRecyclerViewHolder.getViewAs(R.id.tv_setting_title, BaseTextView.class).setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                baseRecyclerViewHolder.getViewAs(R.id.tv_setting_title, BaseTextView.class).setCompoundDrawables(null, null, null, null);
            } else {
                // Null when this view has never shown the log-off row, in which case its styling
                // is still the layout default.
                Object[] defaults = (Object[]) title.getTag(R.id.tv_setting_title);
                if (defaults != null) {
                    title.setGravity((Integer) defaults[0]);
                    Drawable[] d = (Drawable[]) defaults[1];
                    title.setCompoundDrawables(d[0], d[1], d[2], d[3]);
                }
                // The first row gets rounded top corners and the row at size minus 3 gets rounded
                // bottom corners; for example, with 8 items position 5 takes the bottom background
                // and the rows after it keep the flat one.
                if (dataPosition == 0) {
                    baseRecyclerViewHolder.itemView.setBackgroundResource(R.drawable.common_top_corner_bg_white10);
                } else if (items.size() - 3 == dataPosition) {
                    baseRecyclerViewHolder.itemView.setBackgroundResource(R.drawable.common_bottom_corner_bg_white10);
                } else {
                    baseRecyclerViewHolder.itemView.setBackgroundResource(R.color.white_10_transparent);
                }
            }

        }
    }

    @Override
    public void onBindHeaderViewHolder(BaseRecyclerViewHolder baseRecyclerViewHolder) {
        //nothing to do
    }

    @Override
    public void onBindFooterViewHolder(BaseRecyclerViewHolder baseRecyclerViewHolder) {
        //nothing to do
    }

    @Override
    public void onBindEmptyViewHolder(BaseRecyclerViewHolder baseRecyclerViewHolder) {
        //nothing to do
    }

    /**
     * Copies the given rows into the held list, so later changes to the caller's list are not seen
     * until the next call; a null argument leaves the list empty.
     */
    @UiThread
    public void updateItems(List<SettingItem> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChangedSafely();
    }
}
