/*
 * RecyclerView adapter for the friend reward list. Each row shows the friend's avatar and name, a
 * tip text, a progress bar of the current reward against the maximum, and a notify button. Names
 * and avatars come from ProfileCache; on a miss it asks the cache to load that profile under the
 * key "FriendAwardAdapter", and the matching ProfileCoreAsyncRequireCompleteEvent redraws those
 * rows. The constructor registers with EventBus, so unregisterEvents must be called when the list
 * is discarded.
 */
package com.aldalin.sixgame.personal.adapter;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import app.context.AppContext;
import app.eventbus.EventBusHelper;
import app.ui.resids.CommonUtils;
import app.log.Logger;

import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.kwai.chat.components.commonview.myswiperefresh.adapter.MyListViewAdapter;
import com.kwai.chat.components.commonview.myswiperefresh.base.BaseRecyclerViewHolder;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.common.ApiUtils;
import com.aldalin.sixgame.profile.ProfileCache;
import com.aldalin.sixgame.core.fresco.SixgameDraweeView;
import com.aldalin.sixgame.core.profile.data.ProfileCore;
import com.aldalin.sixgame.core.profile.event.ProfileCoreAsyncRequireCompleteEvent;
import com.aldalin.sixgame.core.ui.GlobalEmptyView;
import com.aldalin.sixgame.personal.model.FriendAwardItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 友情奖励列表adapter
 */

public class FriendAwardAdapter extends MyListViewAdapter{

    /**
     * Pixel heights converted from dp once, when the class loads: itemHeight for each row and
     * emptyHeight for the empty state. getContentHeight uses them.
     */
    private static final int itemHeight = CommonUtils.dpToPx(AppContext.getContext(), 125.0F);
    private static final int emptyHeight = CommonUtils.dpToPx(AppContext.getContext(), 230.0F);

    /**
     * When true, row 0 gets a background with rounded top corners; otherwise it gets the flat
     * color used by middle rows.
     */
    private boolean roundedTop = false;

    private LayoutInflater inflater;
    /**
     * One listener is shared by every notify button; each button carries its row's item in the tag
     * set during binding.
     */
    private View.OnClickListener itemClickHandler = new FriendAwardClickListener(this);
    ItemClickListener itemClickListener;

    /**
     * Owned by the adapter: setItems copies the caller's entries into this list instead of keeping
     * the caller's list.
     */
    private List<FriendAwardItem> items = new ArrayList<>();

    public FriendAwardAdapter(Context context, RecyclerView recyclerView, boolean roundedTop) {
        super(context, recyclerView);
        inflater = LayoutInflater.from(context);
        this.roundedTop = roundedTop;

        EventBusHelper.register2(this);

    }

    @UiThread
    public void clearItems() {
        items.clear();
        notifyDataSetChangedSafely();
    }

    public int getContentHeight() {
        // Example: 3 items give 3 × itemHeight, the pixel size of 375dp; 0 items give the
        // empty-view height, not zero.
        return this.items.size() == 0 ? emptyHeight : this.items.size() * itemHeight;
    }

    public boolean hasNoItems() {
        return items == null || items.isEmpty();
    }

    public void unregisterEvents() {
        EventBusHelper.unregister2(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProfileCoreAsyncRequireCompleteEvent e) {
        if (e != null) {
            if ("FriendAwardAdapter".equals(e.uniqueKey)) {
                if (e.array != null && e.array.size() > 0) {
                    Logger.logWarn("FriendAwardAdapter", "recv valid ProfileCoreAsyncRequireCompleteEvent");
                    long uid = e.array.keyAt(0);
                    ProfileCore cachedProfile = e.array.get(uid);
                    if (cachedProfile != null) {
                        for (int i = 0; i < items.size(); i++) {
                            FriendAwardItem item = items.get(i);
                            if (item != null && item.friendUid == uid) {
                                notifyItemChangedSafely(i);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getDataCount() {
        return items.size();
    }

    @Override
    public void onBindEmptyViewHolder(BaseRecyclerViewHolder holder) {
        // The empty view shows the no-friends icon and text with no action button.
        if (hasEmptyView()) {
            GlobalEmptyView globalEmptyView = (GlobalEmptyView) holder.itemView;
            globalEmptyView.setIconResource(R.drawable.blankpage_nofriends);
            globalEmptyView.setMessage(context.getResources().getString(R.string.empty_tip_no_friends));
            globalEmptyView.setActionVisible(false);
            globalEmptyView.setState((short) 0);
        }
    }

    @Override
    public void onBindHeaderViewHolder(BaseRecyclerViewHolder holder) {

    }

    @Override
    public void onBindFooterViewHolder(BaseRecyclerViewHolder holder) {

    }

    @Override
    public int getDataItemViewType(int position) {
        // Every data row uses the single view type 1.
        return 1;
    }

    @Override
    public BaseRecyclerViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View itemView =
                inflater.inflate(R.layout.personal_item_friend_award, parent, false);
        BaseRecyclerViewHolder holder = new BaseRecyclerViewHolder(itemView);
        // The click listener is attached once per created holder; binding only changes the tag.
        holder.getView(R.id.txt_item_friendaward_notifyfriend).setOnClickListener(itemClickHandler);
        return holder;
    }

    @Override
    public void onBindDataViewHolder(BaseRecyclerViewHolder holder, int position) {
        // Out-of-range positions bind nothing.
        if (position < 0 || position >= items.size()) {
            return;
        }
        FriendAwardItem item = items.get(position);
        if (item != null) {
            holder.getView(R.id.txt_item_friendaward_notifyfriend).setTag(item);
            // 状态为 2 时隐藏通知好友按钮
            if (2 == item.awardStatus) {
                holder.getView(R.id.txt_item_friendaward_notifyfriend).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.txt_item_friendaward_notifyfriend).setVisibility(View.VISIBLE);
            }
            ProfileCore profile =
                    ProfileCache.getInstance().getCachedProfile(item.friendUid);
            if (profile != null ) {
                holder.getViewAs(R.id.img_item_friendaward_avatar, SixgameDraweeView.class).setSmallImageUrl(profile.getAvatar());
                holder.getViewAs(R.id.txt_item_friendaward_name, BaseTextView.class).setText(profile.getName());
            } else {
                // On a cache miss, a load is requested for this single uid under the key that
                // onEvent filters on.
                List<Long> uids = new ArrayList<>();
                uids.add(item.friendUid);
                ProfileCache.getInstance().loadProfiles(uids, "FriendAwardAdapter");
            }
            holder.getViewAs(R.id.txt_item_friendaward_desc, BaseTextView.class)
                    .setText(item.awardTips);

            ProgressBar bar = holder.getViewAs(R.id.pgbar_item_friendaward_profit, ProgressBar.class);
            long currentAward = item.currentAwardAmount;
            long maxAward = item.maxAwardAmount;
            // Progress is a percentage from 0 to 100. A current of zero or less gives 0, a current
            // at or above max gives 100, and otherwise integer division is used: 30 of 120 gives
            // 30*100/120 = 25. Division runs only when 0 < current < max, so max is never zero
            // there.
            long progress = 0L;
            if (currentAward > 0) {
                progress = currentAward < maxAward ? currentAward * 100 / maxAward : 100;
            }
            bar.setProgress((int) progress);
            String profit = context.getResources().getString(R.string.
                    personal_friend_award, ApiUtils.formatFenToYuan(item.currentAwardAmount), ApiUtils.formatFenToYuan(item.maxAwardAmount));
            holder.getViewAs(R.id.txt_item_friendaward_profit, BaseTextView.class)
                    .setText(profit);
        }
        // Row 0 follows roundedTop, the last row gets rounded bottom corners, and the rest get the
        // flat color. With a single item the row-0 branch wins, so that row never gets rounded
        // bottom corners.
        if (position == 0) {
            if (roundedTop) {
                holder.itemView.setBackgroundResource(R.drawable.common_top_corner_bg_white10);
            } else {
                holder.itemView.setBackgroundResource(R.color.white_10_transparent);
            }
        } else if (items.size() - 1 == position) {
            holder.itemView.setBackgroundResource(R.drawable.common_bottom_corner_bg_white10);
        } else {
            holder.itemView.setBackgroundResource(R.color.white_10_transparent);
        }
    }

    @UiThread
    public void setItems(List<FriendAwardItem>items_) {
        this.items.clear();
        if (items_ != null) {
            this.items.addAll(items_);
        }
        notifyDataSetChangedSafely();
    }

    public void setItemClickListener(ItemClickListener clickListener) {
        itemClickListener = clickListener;
    }

    @Override
    public void prepareDataViewHolder(BaseRecyclerViewHolder holder) {

    }

    public interface ItemClickListener {
        void onItemClick(FriendAwardItem item);
    }

}
