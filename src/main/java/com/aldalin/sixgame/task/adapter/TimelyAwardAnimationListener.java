/*
 * Updates an award cell while its picked animation plays. Once 30% of the animation has passed, it
 * hides the icon and shows the award amount in white. During the first half, it scales the amount
 * text with progress.
 */
package com.aldalin.sixgame.task.adapter;

import android.animation.ValueAnimator;
import android.util.TypedValue;
import android.view.View;

import com.kwai.chat.components.commonview.baseview.BaseImageView;
import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.kwai.chat.components.commonview.myswiperefresh.base.BaseRecyclerViewHolder;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.task.model.TaskAward;

class TimelyAwardAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final TaskTimelyAwardAdapter adapter;
    final BaseRecyclerViewHolder holder;
    final TaskAward award;

    /**
     * True until the one-time swap at 30% has run, so the icon and the text color change only once
     * per listener.
     */
    boolean pending;

    TimelyAwardAnimationListener(TaskTimelyAwardAdapter adapter,
                                 BaseRecyclerViewHolder holder, TaskAward award) {
        this.adapter = adapter;
        this.holder = holder;
        this.award = award;
        this.pending = true;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (animation.getAnimatedFraction() < 0.3f) {
            return;
        }
        if (pending) {
            pending = false;
            holder.getViewAs(R.id.img_timely_award, BaseImageView.class).setVisibility(View.GONE);
            holder.getViewAs(R.id.tv_task_timely_award_count, BaseTextView.class)
                    .setText(String.valueOf(award.getAmount()));
            holder.getViewAs(R.id.tv_task_timely_award_count, BaseTextView.class)
                    .setTextColor(adapter.context.getResources().getColor(R.color.white));
        }
        // The size grows linearly to 15dp at the halfway point: at fraction 0.4 it is 0.4 / 0.5 ×
        // 15 = 12dp. Updates below 0.3 return early, so the first size set is 9dp, and after 0.5
        // the last size set stays.
        if (animation.getAnimatedFraction() <= 0.5f) {
            holder.getViewAs(R.id.tv_task_timely_award_count, BaseTextView.class)
                    .setTextSize(TypedValue.COMPLEX_UNIT_DIP, animation.getAnimatedFraction() / 0.5f * 15f);
        }
    }
}
