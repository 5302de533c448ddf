/*
 * Feeds a two-column grid of lottery rounds, each card showing its draw time, prize, fill progress
 * and a join button. The activity passes in a presenter. The join button checks the coin balance
 * from CoinManager, then either reports and sends the join through the presenter or shows a
 * not-enough-coins dialog. The first non-null list given to setDataList starts a one-second timer
 * that rebinds every card, so each card's time text is recomputed from the clock and becomes a
 * minute/second countdown once the draw is within five minutes. The timer ends when the activity
 * is destroyed, and refreshItem lets the caller swap in one updated round by index.
 */
package com.aldalin.sixgame.coin.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.kwai.chat.components.commonview.myswiperefresh.adapter.MyListViewAdapter;
import com.kwai.chat.components.commonview.myswiperefresh.base.BaseRecyclerViewHolder;
import app.ui.resids.CommonUtils;
import com.aldalin.sixgame.coin.CoinLotteryActivity;
import com.aldalin.sixgame.coin.CoinManager;
import com.aldalin.sixgame.coin.R;
import com.aldalin.sixgame.coin.data.LotteryItem;
import com.aldalin.sixgame.coin.presenter.CoinLotteryPresenter;
import com.aldalin.sixgame.core.rx.RxHelper;
import com.aldalin.sixgame.core.ui.SixGameCommonAlertDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CoinLotteryAdapter extends MyListViewAdapter {

    private List<LotteryItem> mLotteryList = null;
    private CoinLotteryActivity mActivity;
    private RecyclerView mRecyclerView;
    private CoinLotteryPresenter mPresenter;
    /**
     * Cards at this position and beyond get the red style; the first four get the yellow one.
     */
    private static final int DIFF_COLOR_DEMARCATION = 4;
    /**
     * Seconds before the draw below which a card shows a countdown instead of a clock time.
     */
    private static final int COUNT_DOWN_DEMARCATION = 300;
    /**
     * Tick period in milliseconds for the rebinding timer.
     */
    private static final int COUNT_DOWN_INTERVAL = 1000;
    public int itemWidth;
    public int itemHeight;

    public CoinLotteryAdapter(CoinLotteryActivity activity, RecyclerView recyclerView, CoinLotteryPresenter presenter) {
        super(activity, recyclerView);
        this.mActivity = activity;
        this.mRecyclerView = recyclerView;
        this.mPresenter = presenter;
        //计算item的宽和高
        calcuItemWidthAndHeight();
    }

    /**
     * Subtracts 36dp of spacing from the screen width and splits the rest between two columns,
     * then keeps a 162:223 width-to-height ratio. It multiplies before dividing so integer
     * division loses less. Example: a 1080px screen where 36dp is 108px gives width 486 and height
     * 486*223/162 = 669.
     */
    private void calcuItemWidthAndHeight() {
        int screenWidth = mActivity.getResources().getDisplayMetrics().widthPixels;
        itemWidth = (int) ((screenWidth - CommonUtils.dpToPx(mActivity, 36)) / 2f);
        itemHeight = itemWidth * 223 / 162;
    }

    /**
     * Works in whole seconds to the draw, floored at 0 so a past draw reads as a zero countdown.
     * Above 300 seconds it formats the draw instant with the 12-hour pattern resource and appends
     * the AM or PM string taken from Calendar. Otherwise it splits the seconds into minutes and
     * seconds, so 125 seconds becomes 2 and 5.
     */
    private String getTimeStringWithLong(long lotteryTimeMs) {
        int timeDiff = (int) (lotteryTimeMs - System.currentTimeMillis()) / 1000;
        timeDiff = timeDiff < 0 ? 0 : timeDiff;
        String lotteryTime;
        if (timeDiff > COUNT_DOWN_DEMARCATION) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(lotteryTimeMs);
            String timeText = DateFormat.format(mActivity.getString(R.string.coin_time_format_12), lotteryTimeMs).toString();
            boolean bIsAM = c.get(Calendar.AM_PM) == Calendar.AM;
            timeText += " " + (bIsAM ? mActivity.getString(R.string.coin_am) : mActivity.getString(R.string.coin_pm));
            lotteryTime = String.format(mActivity.getString(R.string.coin_run_the_lottery), timeText);
        } else {
            int minute = timeDiff / 60;
            int second = timeDiff % 60;
            lotteryTime = String.format(mActivity.getString(R.string.coin_run_lottery_count_down), minute, second);
        }
        return lotteryTime;
    }

    /**
     * Emits at once and then every second on the main thread. Each tick calls
     * notifyDataSetChangedSafely so onBindDataViewHolder recomputes every time string.
     * myBindUntilEvent ties the timer to DESTROY, and errors are ignored.
     */
    private void startRefreshEveryTime() {
        Observable.interval(0L, COUNT_DOWN_INTERVAL, TimeUnit.MILLISECONDS)
                .subscribeOn(RxHelper.getNetworkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mActivity.<Long>myBindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        notifyDataSetChangedSafely();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public BaseRecyclerViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the base class's context. The size override is skipped if either computed
        // dimension is 0.
        View view = LayoutInflater.from(context).inflate(R.layout.coin_activity_lottery_item, parent, false);
        //设置item的宽和高
        if (itemHeight != 0 && itemWidth != 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;
            view.setLayoutParams(params);
        }
        return new BaseRecyclerViewHolder(view);
    }

    @Override
    public void onBindDataViewHolder(BaseRecyclerViewHolder holder, int position) {

        // The position indexes straight into mLotteryList, so a list must have been set before
        // binding.
        final LotteryItem item = mLotteryList.get(position);

        final BaseTextView tvStartTime = holder.getView(R.id.tv_coin_lottery_item_start_time);
        final BaseTextView tvAward = holder.getView(R.id.tv_coin_lottery_item_award);
        final ProgressBar pbProgress = holder.getView(R.id.pb_coin_lottery_item_progress);
        final BaseTextView tvHasParticipate = holder.getView(R.id.tv_coin_lottery_item_has_participate);
        final BaseTextView tvResidue = holder.getView(R.id.pb_coin_lottery_item_residue);
        final LinearLayout llParticipate = holder.getView(R.id.ll_coin_lottery_item_participate);
        final BaseTextView tvParticipate = holder.getView(R.id.tv_coin_lottery_item_participate);
        final BaseTextView tvParticipateNum = holder.getView(R.id.tv_coin_lottery_item_participate_num);

        tvStartTime.setText(getTimeStringWithLong(item.lotteryTimeMs));
        tvAward.setText(String.valueOf(item.bonus));
        int betNumber = item.betNumber;
        int leftQuota = item.leftQuota;
        // Shows the share of slots already taken as a percentage: 30 bets with 70 left gives
        // 3000/100 = 30.
        pbProgress.setProgress((betNumber * 100) / (betNumber + leftQuota));
        tvHasParticipate.setText(String.format(mActivity.getString(R.string.coin_has_participate), item.betNumber));
        tvResidue.setText(String.format(mActivity.getString(R.string.coin_residue_participate), item.leftQuota));
        tvParticipate.setText(String.format(mActivity.getString(R.string.coin_single_coin_bet_now), item.singleBetCoin));

        // The balance check uses CoinManager's coin count at tap time, not at bind time. With
        // enough coins it reports the join point and then asks the presenter to join, passing the
        // round and room ids and this card's position. Otherwise it reports the page point and
        // shows a dialog.
        llParticipate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (CoinManager.getInstance().getGameCoin() >= item.singleBetCoin) {
                    // 点击立即参与数据上报
                    mPresenter.addLotteryJoinPoint(System.currentTimeMillis(), item.lotteryId, item.bonus, item.singleBetCoin);

                    // 点击参与按钮
                    mPresenter.participateLottery(item.lotteryId, item.lotteryRoomId, position);
                } else {
                    // C币不足，立即参与数据上报
                    mPresenter.addLotteryPagePoint(2);

                    new SixGameCommonAlertDialog(mActivity)
                            .setDialogTitle(R.string.coin_withdraw_title)
                            .setMessage(R.string.coin_coin_no_enough)
                            .setNeutralButton(R.string.dlg_btn_neutral_default, new SixGameCommonAlertDialog.OnDialogButtonClickListener() {
                                @Override
                                public void onClickButton(SixGameCommonAlertDialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }
        });

        // The count badge is shown only when iBetNumber is positive and is hidden otherwise, so a
        // recycled row never keeps a stale badge.
        int iBetNumber = item.iBetNumber;
        if (iBetNumber > 0){
            tvParticipateNum.setVisibility(View.VISIBLE);
            tvParticipateNum.setText(String.format(mActivity.getString(R.string.coin_has_participate_num), iBetNumber));
        }else{
            tvParticipateNum.setVisibility(View.GONE);
        }

        // Picks the style by position. Index 4 and later use the 50-alpha time background, the red
        // card and FF0E00 text. Earlier cards use the 30-alpha background, the yellow card and
        // FF6800 text.
        if (position >= DIFF_COLOR_DEMARCATION) {
            tvStartTime.setBackground(mActivity.getResources().getDrawable(R.drawable.coin_lottery_time_bg_alpha_50));
            holder.itemView.setBackground(mActivity.getResources().getDrawable(R.drawable.coin_draw_bg_red));
            tvParticipate.setTextColor(mActivity.getResources().getColor(R.color.coin_color_FF0E00));
            tvParticipateNum.setTextColor(mActivity.getResources().getColor(R.color.coin_color_FF0E00));
        } else {
            tvStartTime.setBackground(mActivity.getResources().getDrawable(R.drawable.coin_lottery_time_bg_alpha_30));
            holder.itemView.setBackground(mActivity.getResources().getDrawable(R.drawable.coin_draw_bg_yellow));
            tvParticipate.setTextColor(mActivity.getResources().getColor(R.color.coin_color_FF6800));
            tvParticipateNum.setTextColor(mActivity.getResources().getColor(R.color.coin_color_FF6800));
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
    public int getDataCount() {
        return mLotteryList == null ? 0 : mLotteryList.size();
    }

    @Override
    public int getDataItemViewType(int position) {
        return 0;
    }

    @Override
    public void prepareDataViewHolder(BaseRecyclerViewHolder holder) {

    }

    /**
     * Replaces one round in place and redraws only that row; the index must lie within the current
     * list.
     */
    public void refreshItem(LotteryItem item, int index) {
        mLotteryList.set(index, item);
        notifyItemChangedSafely(index);
    }

    /**
     * A null list is ignored and the current data stays. The timer starts only on the move from no
     * list to a list; later calls just swap the list, and the next tick redraws it.
     */
    public void setDataList(List<LotteryItem> list) {
        if (list == null) {
            return;
        }
        if (mLotteryList == null) {
            mLotteryList = list;
            //开始每一秒刷新一次
            startRefreshEveryTime();
        }
        mLotteryList = list;
    }
}
