/*
 * Shows withdrawal amount choices as a three-column grid of equally sized cells and tracks which
 * one the user picked. setData replaces the list and refreshes the grid. onCreateDataViewHolder
 * sizes each cell and attaches the shared click listener, and onBindDataViewHolder writes the
 * cell's data index into a view tag and styles the cell as selected or not. The listener reads
 * that tag back, moves curSelIndex and redraws the old and new cells, and
 * getSelectedWithdrawAmount reads the amount at curSelIndex.
 */
package com.aldalin.sixgame.coin.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kwai.chat.components.appbiz.ScreenCompat;
import app.context.AppContext;
import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.kwai.chat.components.commonview.myswiperefresh.adapter.MyGridViewAdapter;
import com.kwai.chat.components.commonview.myswiperefresh.base.BaseRecyclerViewHolder;
import app.log.Logger;
import app.ui.resids.CommonUtils;
import com.aldalin.sixgame.coin.R;
import com.aldalin.sixgame.coin.data.CoinWithdrawItem;
import com.aldalin.sixgame.core.utils.CoinUtils;

import java.util.ArrayList;
import java.util.List;

public class WithdrawAdapter extends MyGridViewAdapter {
    private static final int VIEW_TYPE_ITEM = 1;

    //Item尺寸
    private static final int ITEM_WIDTH = (ScreenCompat.getScreenWidth() - CommonUtils.dpToPx(AppContext.getContext(), 12.0F) * 4) / 3;//item 宽度
    /**
     * ITEM_WIDTH is computed once at class load from the screen width at that moment: it removes
     * four 12dp gaps and splits the rest by three with integer division, so at 1080px and 3px per
     * dp it is (1080 - 144) / 3 = 312px; this height keeps a 26:15 ratio, 312 * 15 / 26 = 180px.
     */
    private static final int ITEM_HEIGHT = ITEM_WIDTH * 15 / 26;

    private LayoutInflater inflater;
    /**
     * setData copies entries into this list, so later changes to the caller's list do not reach
     * the grid.
     */
    private List<CoinWithdrawItem> dataList;


    /**
     * 被选择的Item索引
     */
    private int curSelIndex = -1;

    /**
     * item选项点击事件
     */
    private View.OnClickListener ocl = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The tag holds the data index written in onBindDataViewHolder; a view that was never
            // bound with data has no Integer tag, so the click is ignored.
            Object tag = v.getTag(R.id.tag_item_position);
            if (tag instanceof Integer) {
                int pos = (int) tag;
                if (pos != curSelIndex) {
                    int oldIndex = curSelIndex;
                    curSelIndex = pos;
                    // Both cells are redrawn so the old one loses the selected style and the new
                    // one gains it; the old one is skipped while the index is still -1.
                    if (oldIndex >= 0) {
                        notifyItemChangedSafely(oldIndex);
                    }
                    notifyItemChangedSafely(curSelIndex);
                    if (Logger.isTraceEnabled()) {
                        Logger.logDebug("WithdrawAdapter", "select Item changed from " + oldIndex + " to " + curSelIndex);
                    }
                }
            }
        }
    };

    public WithdrawAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
        inflater = LayoutInflater.from(context);
        dataList = new ArrayList<>();
    }

    @Override
    public void prepareDataViewHolder(BaseRecyclerViewHolder baseViewHolder) {

    }

    @Override
    public void onBindHeaderViewHolder(BaseRecyclerViewHolder baseViewHolder) {

    }

    @Override
    public void onBindEmptyViewHolder(BaseRecyclerViewHolder baseViewHolder) {

    }

    @Override
    public void onBindFooterViewHolder(BaseRecyclerViewHolder baseViewHolder) {

    }

    @Override
    public void onBindDataViewHolder(BaseRecyclerViewHolder baseViewHolder, int dataPosition) {
        // Out-of-range positions and null entries are skipped, which leaves whatever the reused
        // view showed before.
        if (dataPosition >= 0 && dataPosition < dataList.size()) {
            CoinWithdrawItem item = dataList.get(dataPosition);
            if (item != null) {
                baseViewHolder.itemView.setTag(R.id.tag_item_data, item);
                baseViewHolder.itemView.setTag(R.id.tag_item_position, dataPosition);
                baseViewHolder.getViewAs(R.id.txt_item_withdraw_sel_amount, BaseTextView.class).setText(context.getResources().getString(R.string.coin_withdraw_sel_amount_item, CoinUtils.convertMoneyToYuan(item.amount)));

                // Background and text colour are set in both branches because holders are reused;
                // setting only the selected style would leave it on a recycled cell.
                if (dataPosition == curSelIndex) {
                    baseViewHolder.getViewAs(R.id.txt_item_withdraw_sel_amount, BaseTextView.class).setBackgroundResource(R.drawable.coin_withdraw_selected);
                    baseViewHolder.getViewAs(R.id.txt_item_withdraw_sel_amount, BaseTextView.class).setTextColor(context.getResources().getColor(R.color.color_FD4B37));
                } else {
                    baseViewHolder.getViewAs(R.id.txt_item_withdraw_sel_amount, BaseTextView.class).setBackgroundResource(R.drawable.coin_bg_item_withdraw_normal);
                    baseViewHolder.getViewAs(R.id.txt_item_withdraw_sel_amount, BaseTextView.class).setTextColor(context.getResources().getColor(R.color.color_8E859B));
                }
            }
        }
    }

    @Override
    public BaseRecyclerViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = inflater.inflate(R.layout.coin_item_withdraw_sel_amount, viewGroup, false);
        BaseRecyclerViewHolder vh = new BaseRecyclerViewHolder(itemView);

        // Inflating with the parent but without attaching gives the view layout params from that
        // parent, so params is not null here; the fixed size replaces the layout's own.
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.width = ITEM_WIDTH;
        params.height = ITEM_HEIGHT;
        itemView.setLayoutParams(params);

        vh.itemView.setOnClickListener(ocl);
        return vh;
    }

    @Override
    public int getDataItemViewType(int position) {
        return VIEW_TYPE_ITEM;
    }

    @Override
    public int getDataCount() {
        return dataList.size();
    }

    @Override
    public int getSpanCount() {
        // Three columns, matching the division by three in ITEM_WIDTH.
        return 3;

    }

    public long getSelectedWithdrawAmount() {
        // Returns -1 when nothing is selected, when the index lies past the current list, or when
        // the entry is null.
        if (curSelIndex >= 0 && curSelIndex < dataList.size()) {
            if (dataList.get(curSelIndex) != null) {
                return dataList.get(curSelIndex).amount;
            }
        }

        return -1;
    }


    /**
     * A null argument just empties the grid; curSelIndex is left unchanged.
     */
    public void setData(List<CoinWithdrawItem> data) {
        dataList.clear();
        if (data != null) {
            dataList.addAll(data);
        }
        notifyDataSetChangedSafely();
    }


    /**
     * Adds 6dp on every side of each cell, so neighbouring cells end up 12dp apart.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        public static final int SPACE =
                CommonUtils.dpToPx(AppContext.getContext(), 6.0F);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = SPACE;
            outRect.right = SPACE;
            outRect.top = SPACE;
            outRect.bottom = SPACE;
        }
    }


}
