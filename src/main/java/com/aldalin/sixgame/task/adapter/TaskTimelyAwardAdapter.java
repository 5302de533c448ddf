/*
 * Shows timed awards in a grid. Each cell counts down to its available time by server clock and
 * then shows a receive icon. setAwards loads the list and starts a one-second message loop on a
 * background IdleHandlerThread. TimelyAwardTimerCallback keeps that loop going and posts
 * TimelyAwardRefreshRunnable to the main handler, which asks every position in expiredPositions to
 * rebind with a payload. Payload binds update only the countdown or receive state. Full binds also
 * handle picked awards by playing a Lottie animation driven by TimelyAwardAnimationListener.
 * markAwardReceived flags an award as picked and fully rebinds its cell.
 */
package com.aldalin.sixgame.task.adapter;

import android.content.Context;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.context.AppContext;
import app.task.IdleHandlerThread;

import com.airbnb.lottie.LottieAnimationView;
import com.kwai.chat.components.commonview.baseview.BaseImageView;
import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.kwai.chat.components.commonview.myswiperefresh.adapter.MyGridViewAdapter;
import com.kwai.chat.components.commonview.myswiperefresh.base.BaseRecyclerViewHolder;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.common2.ServerTimeManager;
import com.aldalin.sixgame.task.model.TaskAward;
import com.aldalin.sixgame.task.model.TimelyAward;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TaskTimelyAwardAdapter extends MyGridViewAdapter {
    private LayoutInflater inflater;

    @SuppressWarnings("WeakerAccess")
    OnAwardClickListener listener;

    private List<TimelyAward> awards;

    /**
     * Holds the positions still counting down. Binds add a position while server time is before
     * its available time and remove it once that time is reached, and the timer refreshes only
     * these positions.
     */
    Set<Integer> expiredPositions;
    /**
     * Background message thread whose TimelyAwardTimerCallback drives the one-second countdown
     * loop that setAwards starts.
     */
    IdleHandlerThread countdownTimer;

    private View.OnClickListener awardClickListener = new TimelyAwardClickListener(this);


    public TaskTimelyAwardAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);

        inflater = LayoutInflater.from(context);

        awards = new ArrayList<>();

        expiredPositions = new HashSet<>(8);
        countdownTimer = new IdleHandlerThread("TaskTimelyAwardAdapter",
                0,
                new TimelyAwardTimerCallback(this), 2000);
    }

    /**
     * The callback reposts its message every second, so this is the only shown way to end that
     * loop.
     */
    public void release() {
        countdownTimer.release();
    }

    public void setListener(OnAwardClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void prepareDataViewHolder(BaseRecyclerViewHolder holder) {

    }

    @Override
    public int getDataCount() {
        return 0 == awards.size() ? 0 : awards.size();
    }

    @Override
    public int getDataItemViewType(int position) {
        // Every cell uses the same layout, so a single view type, 0, is returned.
        return 0;
    }

    @Override
    public BaseRecyclerViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int position) {
        View v = inflater.inflate(R.layout.task_item_timely_award, viewGroup, false);
        // One shared click listener for all cells; it reads the TimelyAward tag set at bind time.
        v.setOnClickListener(awardClickListener);
        return new BaseRecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder,
                                 int position, @NonNull List<Object> payloads) {
        // With no payload, a full bind is done. Notifications that carry a payload, such as the
        // timer's refresh, take the lighter path below, which only updates the countdown text or
        // switches to the receive icon.
        if (payloads.isEmpty()) {
            onBindDataViewHolder(holder, position);
            return;
        }

        TimelyAward item = awards.get(position);
        if (item == null) {
            return;
        }
        TaskAward award = item.getAward();
        // The tag is rewritten on every bind because holders are recycled and the click listener
        // reads it.
        holder.itemView.setTag(item);
        if (award == null) {
            return;
        }

        // At or past the available time, the cell shows the receive icon with empty text and the
        // position leaves the refresh set. Before that time, the position joins the set and the
        // cell shows the remaining time.
        if (ServerTimeManager.getInstance().getServerTime(false) >= item.getAvailableTime()) {
            expiredPositions.remove(position);
            holder.getViewAs(R.id.img_timely_award, BaseImageView.class)
                    .setImageResource(R.drawable.task_icon_receive);
            holder.getViewAs(R.id.tv_task_timely_award_count, BaseTextView.class).setText("");
        } else {
            expiredPositions.add(position);
            holder.getViewAs(R.id.tv_task_timely_award_count, BaseTextView.class)
                    .setText(formatCountdown(item.getAvailableTime() - ServerTimeManager.getInstance().getServerTime(false)));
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
    public void onBindDataViewHolder(BaseRecyclerViewHolder holder, int position) {
        TimelyAward item = awards.get(position);


        if (item == null) {
            return;
        }
        TaskAward award = item.getAward();
        holder.itemView.setTag(item);
        if (award == null) {
            return;
        }

        // A picked award restarts the Lottie animation on each full bind; the update listener
        // swaps the icon for the amount partway through.
        if (award.isPicked()) {
            LottieAnimationView lottieAnimationView =
                    holder.getViewAs(R.id.lottie_view_timely_award,
                            LottieAnimationView.class);
            lottieAnimationView.setVisibility(View.VISIBLE);
            lottieAnimationView.setImageAssetsFolder("lottie_img");
            lottieAnimationView.setAnimation("lottie/throwingeggs.json");
            lottieAnimationView.addAnimatorUpdateListener(
                    new TimelyAwardAnimationListener(this, holder, award));
            lottieAnimationView.playAnimation();
        } else {
            holder.getViewAs(R.id.lottie_view_timely_award,
                    LottieAnimationView.class).setVisibility(View.GONE);
            holder.getViewAs(R.id.img_timely_award, BaseImageView.class).setVisibility(View.VISIBLE);
            // An unpicked award hides the animation and shows the icon, then chooses between the
            // receive state and the countdown in the same way as the payload path.
            if (ServerTimeManager.getInstance().getServerTime(false) >= item.getAvailableTime()) {
                expiredPositions.remove(position);
                holder.getViewAs(R.id.img_timely_award, BaseImageView.class)
                        .setImageResource(R.drawable.task_icon_receive);
                holder.getViewAs(R.id.tv_task_timely_award_count, BaseTextView.class).setText("");
            } else {
                expiredPositions.add(position);
                holder.getViewAs(R.id.tv_task_timely_award_count, BaseTextView.class)
                        .setText(formatCountdown(item.getAvailableTime() - ServerTimeManager.getInstance().getServerTime(false)));

                // The countdown branch also sets the color and a 12dp size, overriding the white
                // text and animated size that TimelyAwardAnimationListener applies.
                holder.getViewAs(R.id.tv_task_timely_award_count, BaseTextView.class)
                        .setTextColor(AppContext.getContext().getResources().getColor(R.color.color_FF4E00));

                holder.getViewAs(R.id.tv_task_timely_award_count, BaseTextView.class)
                        .setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

                holder.getViewAs(R.id.img_timely_award, BaseImageView.class)
                        .setImageResource(R.drawable.task_icon_countdown);
            }
        }
    }


    @UiThread
    public void setAwards(List<TimelyAward> items) {
        awards.clear();
        // Both collections are cleared together so the refresh set never holds positions from the
        // old list; the full rebind refills it.
        expiredPositions.clear();
        if (items != null) {
            awards.addAll(items);
        }
        notifyDataSetChangedSafely();
        // Starts the one-second loop. Calling setAwards again posts one more message, but the
        // callback cancels any pending message 1 before it reposts, so the ticks collapse back to
        // one loop.
        Message msg = Message.obtain();
        msg.what = 1;
        countdownTimer.postDelayed(msg, 1000);
    }

    /**
     * Finds the first entry with the given id that has a TaskAward, marks it picked and fully
     * rebinds that cell, which plays the animation. An unknown id changes nothing.
     */
    public void markAwardReceived(String timelyAwardId) {

        for (int index = 0; index < awards.size(); ++index) {
            if (awards.get(index) != null && TextUtils.equals(timelyAwardId, awards.get(index).getTimelyAwardId())) {
                TaskAward info = awards.get(index).getAward();
                if (info != null) {
                    info.setPicked(true);

                    notifyItemChangedSafely(index);
                    return;
                }
            }
        }
    }


    public int getColumnCount() {
        return 4;
    }

    /**
     * Splits milliseconds into whole hours, minutes and seconds by integer division. For example,
     * 3,725,000 ms gives hour 1, minute 3725000/60000 − 60 = 2 and second 3725 − 3720 = 5. Hours
     * are printed as they are, while minutes and seconds go through the task_time string resource.
     * Callers pass only positive remaining time.
     */
    public String formatCountdown(long millis) {
        long hour = millis / (1000 * 60 * 60);
        long minute = millis / (60 * 1000) - hour * 60;
        long second = millis / 1000 - (hour * 3600 + minute * 60);
        return hour +
                ":" + AppContext.getContext().getResources().getString(R.string.task_time, minute) +
                ":" + AppContext.getContext().getResources().getString(R.string.task_time, second);

    }


    /**
     * Receives the id of a tapped award that is available and not yet picked.
     */
    public interface OnAwardClickListener {
        void onAwardClick(String timelyAwardId);
    }
}
