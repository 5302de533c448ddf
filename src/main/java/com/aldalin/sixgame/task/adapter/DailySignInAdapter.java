/*
 * Shows the daily sign-in rewards as a grid of cells, where the last cell is twice as wide as the
 * others. refreshItems copies in the reward list and the id of the highlighted entry. Binding then
 * picks a cell size by view type and a look by the award's picked and ad-picked flags. When the
 * highlighted cell is bound, its view is kept in clickedView. markSignedIn later changes that
 * entry's flags and either flips the coin on the kept view or rebinds the row, so the animation
 * only runs after the highlighted cell has been bound at least once.
 */
package com.aldalin.sixgame.task.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.kwai.chat.components.commonview.baseview.BaseImageView;
import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.kwai.chat.components.commonview.myswiperefresh.adapter.MyListViewAdapter;
import com.kwai.chat.components.commonview.myswiperefresh.base.BaseRecyclerViewHolder;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.util.SixGameUtils;
import com.aldalin.sixgame.task.model.SignInAward;
import com.aldalin.sixgame.task.model.TaskAward;
import app.context.AppContext;
import com.kwai.chat.components.appbiz.ScreenCompat;
import app.ui.resids.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DailySignInAdapter extends MyListViewAdapter {
    private LayoutInflater inflater;
    private List<SignInAward> items;

    SignInListener listener;

    /**
     * Index of the entry most recently matched by markSignedIn, used there to rebind that single
     * row.
     */
    int lastClickedPosition;
    /**
     * Item view of the highlighted entry, captured during binding; markSignedIn rotates its
     * iv_coin child.
     */
    View clickedView;

    /**
     * Compared with TextUtils.equals, so a null selectedId also matches an entry whose id is null.
     */
    String selectedId; // 当前高亮的签到项 id

    public DailySignInAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
    }

    public void setSignInListener(SignInListener listener) {
        this.listener = listener;
    }

    @Override
    public int getDataCount() {
        return items.size();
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

    @Override
    public int getDataItemViewType(int position) {
        // Only the final position gets type 2, the wide cell. With an empty list, size - 1 is -1,
        // which no position matches.
        if (items.size() - 1 == position) {
            return 2;
        }
        return 1;
    }

    @Override
    public BaseRecyclerViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.task_item_daily_sign_in, parent, false);
        itemView.setOnClickListener(itemClickListener);
        // The wide cell covers two columns plus the 10dp between them. For example, with itemWidth
        // 217 it is 434px plus dpToPx(10) wide and (int)(217 * 1.22) = 264px tall.
        if (2 == viewType) {
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.width = itemWidth * 2 + CommonUtils.dpToPx(context, 10);
            layoutParams.height = (int) (itemWidth * 1.22f);
        } else {
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = (int) (itemWidth * 1.22f);
        }
        return new BaseRecyclerViewHolder(itemView);
    }

    @Override
    public void onBindDataViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The typeface and non-bold paint are set again on every bind because the picked states
        // below clear the typeface and turn on fake bold. A recycled holder would otherwise keep
        // that look on another cell.
        holder.getViewAs(R.id.tv_award_count, BaseTextView.class).setTypeface(SixGameUtils.loadAltsTypeface(context));// 设置 amount 字体
        holder.getViewAs(R.id.tv_award_count, BaseTextView.class).getPaint().setFakeBoldText(false);
        SignInAward item = items.get(position);
        int viewType = getDataItemViewType(position);
        // The wide and narrow branches handle the same states. They differ in coin drawable and
        // size, and only the narrow branch reports the ad entry.
        if (2 == viewType) {
            if (item != null && item.getAward() != null) {
                holder.itemView.setTag(item);
                TaskAward award = item.getAward();
                // Highlighted entry: one of three looks, depending on which parts of the award are
                // picked.
                if (TextUtils.equals(item.getSignInAwardId(), selectedId)) {
                    clickedView = holder.itemView; // 用于签到后对其做翻转动画
                    // Total of both parts, for example 10 + 20 = 30. The two picked states below
                    // replace this text with a fixed string.
                    int amountGet = award.getAmount() + award.getAdAmount();
                    holder.getViewAs(R.id.tv_award_count, BaseTextView.class).setText(context.getString(R.string.task_daily_sign_award, amountGet));
                    if (award.isPicked() && award.isAdPicked()) {
                        // 领取了所有
                        holder.getView(R.id.rl_container).setBackgroundResource(R.drawable.task_daily_unsign_in_item);
                        styleAwardText(holder.getViewAs(R.id.tv_award_count, BaseTextView.class), holder.getViewAs(R.id.tv_add, BaseTextView.class),
                                R.color.color_FF7700, 12, 0);
                        holder.getViewAs(R.id.tv_award_count, BaseTextView.class).setText(context.getString(R.string.daily_sign_checked));
                        holder.getViewAs(R.id.tv_award_count, BaseTextView.class).setTypeface(null);
                        holder.getViewAs(R.id.tv_award_count, BaseTextView.class).getPaint().setFakeBoldText(true);

                        applyCoinStyle(holder.getViewAs(R.id.iv_coin, BaseImageView.class), CommonUtils.dpToPx(context, 79), CommonUtils.dpToPx(context, 47),
                                R.drawable.task_icon_coin_more, 1f, CommonUtils.dpToPx(context, 7));
                    } else if (award.isPicked()) {
                        // 已领取，广告奖励未领取
                        holder.getView(R.id.rl_container).setBackgroundResource(R.drawable.task_daily_unsign_in_item);
                        styleAwardText(holder.getViewAs(R.id.tv_award_count, BaseTextView.class), holder.getViewAs(R.id.tv_add, BaseTextView.class),
                                R.color.color_FF7700, 15, 0);
                        holder.getViewAs(R.id.tv_award_count, BaseTextView.class).setText(context.getString(R.string.task_extra_award));
                        holder.getViewAs(R.id.tv_award_count, BaseTextView.class).setTypeface(null);
                        holder.getViewAs(R.id.tv_award_count, BaseTextView.class).getPaint().setFakeBoldText(true);

                        applyCoinStyle(holder.getViewAs(R.id.iv_coin, BaseImageView.class), CommonUtils.dpToPx(context, 57), CommonUtils.dpToPx(context, 57),
                                R.drawable.task_icon_video, 1f, CommonUtils.dpToPx(context, -13));
                    } else {
                        // 显示待领取
                        holder.getView(R.id.rl_container).setBackgroundResource(R.drawable.task_daily_unsign_in_item);
                        styleAwardText(holder.getViewAs(R.id.tv_award_count, BaseTextView.class), holder.getViewAs(R.id.tv_add, BaseTextView.class),
                                R.color.color_FF7700, 18, 16);

                        applyCoinStyle(holder.getViewAs(R.id.iv_coin, BaseImageView.class), CommonUtils.dpToPx(context, 92), CommonUtils.dpToPx(context, 57),
                                R.drawable.task_icon_coin_more, 1f, CommonUtils.dpToPx(context, -13));
                    }
                } else {
                    // 显示待签到状态或已签到
                    holder.getView(R.id.rl_container).setBackgroundResource(R.drawable.task_daily_sign_in_item);
                    // Sizes 12/12 keep tv_add visible. Only the text colour differs from the
                    // highlighted states.
                    styleAwardText(holder.getViewAs(R.id.tv_award_count, BaseTextView.class), holder.getViewAs(R.id.tv_add, BaseTextView.class),
                            R.color.white_60_transparent, 12, 12);

                    ImageView imageView = holder.getViewAs(R.id.iv_coin, BaseImageView.class);
                    // A picked, non-highlighted coin is dimmed to 60% opacity.
                    float alpha = award.isPicked() ? 0.6f : 1f;

                    // computeAward leaves out the ad part when only the base award is picked.
                    holder.getViewAs(R.id.tv_award_count, BaseTextView.class).setText(context.getString(R.string.task_daily_sign_award, computeAward(award)));

                    applyCoinStyle(imageView, CommonUtils.dpToPx(context, 79), CommonUtils.dpToPx(context, 47),
                            R.drawable.task_icon_coin_more, alpha, CommonUtils.dpToPx(context, 7));
                }
            }
        } else {
            if (item != null && item.getAward() != null) {
                holder.itemView.setTag(item);
                TaskAward award = item.getAward();
                if (TextUtils.equals(item.getSignInAwardId(), selectedId)) {
                    clickedView = holder.itemView; // 用于签到后对其做翻转动画
                    int amountGet = award.getAmount() + award.getAdAmount();
                    holder.getViewAs(R.id.tv_award_count, BaseTextView.class).setText(context.getString(R.string.task_daily_sign_award, amountGet));
                    if (award.isPicked() && award.isAdPicked()) {
                        // 领取了所有
                        holder.getView(R.id.rl_container).setBackgroundResource(R.drawable.task_daily_unsign_in_item);
                        styleAwardText(holder.getViewAs(R.id.tv_award_count, BaseTextView.class), holder.getViewAs(R.id.tv_add, BaseTextView.class),
                                R.color.color_FF7700, 12, 0);
                        holder.getViewAs(R.id.tv_award_count, BaseTextView.class).setText(context.getString(R.string.daily_sign_checked));
                        holder.getViewAs(R.id.tv_award_count, BaseTextView.class).setTypeface(null);
                        holder.getViewAs(R.id.tv_award_count, BaseTextView.class).getPaint().setFakeBoldText(true);

                        applyCoinStyle(holder.getViewAs(R.id.iv_coin, BaseImageView.class), CommonUtils.dpToPx(context, 47), CommonUtils.dpToPx(context, 47),
                                R.drawable.icon_goldcoin, 1f, CommonUtils.dpToPx(context, 7));
                    } else if (award.isPicked()) {
                        // Runs on every bind that reaches this state, sending amountGet, which is
                        // the full total rather than the ad part alone.
                        reportAdEntryShow(amountGet);
                        // 已领取，广告奖励未领取
                        holder.getView(R.id.rl_container).setBackgroundResource(R.drawable.task_daily_unsign_in_item);
                        styleAwardText(holder.getViewAs(R.id.tv_award_count, BaseTextView.class), holder.getViewAs(R.id.tv_add, BaseTextView.class),
                                R.color.color_FF7700, 15, 0);
                        holder.getViewAs(R.id.tv_award_count, BaseTextView.class).setText(context.getString(R.string.task_extra_award));
                        holder.getViewAs(R.id.tv_award_count, BaseTextView.class).setTypeface(null);
                        holder.getViewAs(R.id.tv_award_count, BaseTextView.class).getPaint().setFakeBoldText(true);

                        applyCoinStyle(holder.getViewAs(R.id.iv_coin, BaseImageView.class), CommonUtils.dpToPx(context, 57), CommonUtils.dpToPx(context, 57),
                                R.drawable.task_icon_video, 1f, CommonUtils.dpToPx(context, -13));
                    } else {
                        // 显示待领取
                        holder.getView(R.id.rl_container).setBackgroundResource(R.drawable.task_daily_unsign_in_item);
                        styleAwardText(holder.getViewAs(R.id.tv_award_count, BaseTextView.class), holder.getViewAs(R.id.tv_add, BaseTextView.class),
                                R.color.color_FF7700, 18, 16);

                        applyCoinStyle(holder.getViewAs(R.id.iv_coin, BaseImageView.class), CommonUtils.dpToPx(context, 57), CommonUtils.dpToPx(context, 57),
                                R.drawable.icon_goldcoin, 1f, CommonUtils.dpToPx(context, -13));
                    }
                } else {
                    // 显示待签到状态或已签到
                    holder.getView(R.id.rl_container).setBackgroundResource(R.drawable.task_daily_sign_in_item);
                    styleAwardText(holder.getViewAs(R.id.tv_award_count, BaseTextView.class), holder.getViewAs(R.id.tv_add, BaseTextView.class),
                            R.color.white_60_transparent, 12, 12);

                    ImageView imageView = holder.getViewAs(R.id.iv_coin, BaseImageView.class);
                    float alpha = award.isPicked() ? 0.6f : 1f;

                    holder.getViewAs(R.id.tv_award_count, BaseTextView.class).setText(context.getString(R.string.task_daily_sign_award, computeAward(award)));

                    applyCoinStyle(imageView, CommonUtils.dpToPx(context, 47), CommonUtils.dpToPx(context, 47),
                            R.drawable.icon_goldcoin, alpha, CommonUtils.dpToPx(context, 7));
                }
            }
        }
    }

    /**
     * Sets both texts to the colour resource res, with sizes in dp. A sizeTips of zero or less
     * hides tvAddTips instead of styling it, for example the 0 passed in the picked states.
     */
    private void styleAwardText(TextView tvAward, TextView tvAddTips, int res, int sizeAward, int sizeTips) {
        tvAward.setTextColor(AppContext.getContext().getResources().getColor(res));
        tvAward.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeAward);
        if (sizeTips <= 0) {
            tvAddTips.setVisibility(View.GONE);
        } else {
            tvAddTips.setVisibility(View.VISIBLE);
            tvAddTips.setTextColor(AppContext.getContext().getResources().getColor(res));
            tvAddTips.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeTips);
        }
    }

    /**
     * The cast requires iv_coin's parent to be a LinearLayout, or it throws ClassCastException. A
     * negative marginTop, such as dpToPx(-13), moves the coin upward. Layout params are reassigned
     * so the new size takes effect.
     */
    private void applyCoinStyle(ImageView imageView, int coinWide, int coinHigh, int coinResource, float alpha, int marginTop) {
        imageView.setImageResource(coinResource);
        imageView.setAlpha(alpha);
        LinearLayout.LayoutParams imageLayoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        imageLayoutParams.width = coinWide;
        imageLayoutParams.height = coinHigh;
        imageLayoutParams.setMargins(0, marginTop, 0, 0);
        imageView.setLayoutParams(imageLayoutParams);
    }

    /**
     * One listener instance, built with this adapter, is shared by every item view created in
     * onCreateDataViewHolder.
     */
    View.OnClickListener itemClickListener = new DailySignInClickListener(this);

    /**
     * Computed once when the class loads: screen width less 70dp, split over the four grid
     * columns. For example, 1080px minus 210px (at density 3) is 870, and 870 / 4 gives 217 with
     * integer division.
     */
    private static final int itemWidth = (ScreenCompat.getScreenWidth() - CommonUtils.dpToPx(AppContext.getContext(), 70)) / 4;

    /**
     * 计算该奖励显示的金币数
     */
    private int computeAward(@NonNull TaskAward award) {
        // Only the state picked-without-ad shows the base amount alone. Every other state shows
        // amount + adAmount. With amount 10 and adAmount 20 that is 10 in that state and 30
        // otherwise.
        int baseAward;
        if (award.isPicked()) {
            if (!award.isAdPicked()) {
                baseAward = award.getAmount();
            } else {
                baseAward = award.getAmount() + award.getAdAmount();
            }
        } else {
            baseAward = award.getAmount() + award.getAdAmount();
        }

        return baseAward;
    }

    /**
     * Four spans per row, matching the divisor used for itemWidth.
     */
    public static class TaskCheckLayoutManager extends GridLayoutManager {

        public TaskCheckLayoutManager(Context context) {
            super(context, 4);
        }
    }

    /**
     * The caller's list is copied rather than kept, and a null list leaves the adapter empty.
     * selectedId is stored before the refresh so the next bind can capture clickedView.
     */
    @UiThread
    public void refreshItems(List<SignInAward> items, String selectedId) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }

        this.selectedId = selectedId;
        notifyDataSetChangedSafely();
    }

    /**
     * Changes the first entry with a matching id and a non-null award. An entry whose award is
     * null is passed over and the search goes on. With no match, nothing changes.
     */
    public void markSignedIn(String signInAwardId, boolean adPicked) {
        for (int i = 0; i < items.size(); i++) {
            SignInAward item = items.get(i);
            if (item != null && TextUtils.equals(signInAwardId, item.getSignInAwardId())) {
                lastClickedPosition = i;
                // 设置数据为已领取
                TaskAward award = item.getAward();
                if (award != null) {
                    award.setPicked(true);
                    award.setAdPicked(adPicked);
                    // With a bound highlighted view, the coin flips once (0 to 360 degrees over 1
                    // s). Further handling is left to DailySignInAnimatorListener.
                    if (clickedView != null) {
                        View imageType = clickedView.findViewById(R.id.iv_coin);
                        // rotationY is animated on the coin view of the highlighted cell, whatever
                        // entry it was bound to.
                        ObjectAnimator animatorY = ObjectAnimator.ofFloat((BaseImageView) imageType, "rotationY", 0f, 360f);
                        animatorY.setDuration(1000);
                        animatorY.addListener(new DailySignInAnimatorListener(this));
                        animatorY.start();
                        // Returns without notifying the adapter, so the row is not rebound here.
                        return;
                    }
                    // No highlighted view has been bound, so the row is simply rebound to show the
                    // new flags.
                    notifyItemChangedSafely(lastClickedPosition);
                    return;
                }
            }
        }
    }

    /**
     * 打点：签到后广告入口曝光
     */
    public void reportAdEntryShow(long has_pay_coins) {
        // The event carries a fixed "key" and an "extra" JSON string whose signin_ad_reward field
        // holds the amount as text.
        HashMap params = new HashMap();
        params.put("key", "signin_tab");
        JsonObject extra = new JsonObject();
        extra.addProperty("signin_ad_reward", String.valueOf(has_pay_coins));
        params.put("extra", extra.toString());
        com.kwai.chat.components.statistics.Statistics.onEventMustBeSuccess("ADV_ENTRY_SHOW", params);
    }

    /**
     * Implemented by the host and registered through setSignInListener.
     */
    public interface SignInListener {
        void onDaySelected(String signInAwardId, int seq, int picked);

        void onDayAwardCollected(String signInAwardId, boolean selected, int amount, int adAmount);
    }
}
