/*
 * A full-screen overlay fragment that shows a reward and reports the player's claim choice through
 * Callback2. show() puts the label type and counts in the arguments bundle, keeps the callback in
 * a field and adds the fragment over the activity's content view. initView reads the arguments
 * back and picks the label, count and layout for each type. The ad sign-in type with an extra
 * count also enlarges the dialog, reports the ad display and reveals a second button. onClick
 * measures the coin image's screen centre and passes it to the callback together with the chosen
 * option.
 */
package com.aldalin.sixgame.task.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.resids.CommonUtils;
import com.google.gson.JsonObject;
import com.kwai.chat.components.statistics.StatisticsFacade;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.core.ui.BaseFragment;
import com.aldalin.sixgame.core.ui.BaseFragmentActivity;
import com.aldalin.sixgame.core.ui.view.RaisedTextView;
import com.aldalin.sixgame.util.SixGameUtils;

import java.util.HashMap;

/**
 * 领取奖励弹窗
 */
@SuppressLint("ClickableViewAccessibility")
public class GainAwardFragment extends BaseFragment implements View.OnClickListener {

    /**
     * 签到标记
     */
    private static final int AWARD_LABEL_TYPE_SIGN = 1;

    /**
     * 任务成就标记
     */
    private static final int AWARD_LABEL_TYPE_TASK = 2;

    /**
     * 看广告签到标记
     */
    private static final int AWARD_LABEL_TYPE_SIGN_ADV = 3;

    private TextView awardCountView;

    private TextView extraCoinView;

    private TextView addCountView;

    private RaisedTextView awardButton;

    private ImageView labelImage;

    private ImageView coinImage;

    /**
     * The value is one of the AWARD_LABEL_TYPE constants. Any other value leaves the count text
     * and label image untouched.
     */
    private int awardLabelType;

    private int awardCount;

    /**
     * This is -1 when the arguments carry no extra count. For the ad sign-in type, -1 selects the
     * plain sign-in appearance.
     */
    private int extraCount;

    private Callback2 callback;

    /**
     * The callback is stored only in the field, not in the bundle. onClick checks it for null
     * before using it.
     */
    public static GainAwardFragment show(BaseFragmentActivity activity, int awardLabelType,
                                         int awardCount, int extraCount, Callback2 callback) {
        GainAwardFragment f = new GainAwardFragment();
        Bundle args = new Bundle();
        args.putInt("label", awardLabelType);
        args.putInt("count", awardCount);
        args.putInt("extra_count", extraCount);
        f.setArguments(args);
        f.setCallback(callback);
        // The fragment is added over android.R.id.content under the tag "GainAwardFragment" and
        // uses alpha in/out animations.
        activity.addFragment(f, android.R.id.content, "GainAwardFragment", true, R.anim.alpha_in, R.anim.alpha_out);

        return f;
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    /**
     * This runs only after initView has found the views and while the fragment is alive. Besides
     * updating the count, it makes both buttons unclickable.
     */
    public void setAwardCount(int award) {
        if (awardCountView != null && isFragmentAlive()) {
            awardCountView.setText(String.valueOf(award));
            awardButton.setClickable(false);
            extraCoinView.setClickable(false);
        }
    }

    @Override
    public boolean isOverlay() {
        return true;
    }

    /**
     * 上报出现广告弹窗
     */
    public void reportAdShow(long decayAmountById) {
        HashMap values = new HashMap<>();
        values.put("key", "signin_popup");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("signin_ad_reward", String.valueOf(decayAmountById));
        values.put("extra", jsonObject.toString());
        StatisticsFacade.logEvent("ADV_ENTRY_SHOW", values);
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.task_fragment_gain_award, container, false);
    }

    @Override
    public void initView() {
        Bundle arguments = getArguments();
        // If the arguments are missing, all three fields keep their Java defaults. That leaves
        // awardLabelType at 0, which matches no branch below.
        if (arguments != null) {
            awardLabelType = arguments.getInt("label");
            awardCount = arguments.getInt("count");
            extraCount = arguments.getInt("extra_count", -1);
        }

        coinImage = (ImageView) findView(R.id.iv_coin);
        labelImage = (ImageView) findView(R.id.iv_label);
        addCountView = (TextView) findView(R.id.tv_award_count_add);
        awardCountView = (TextView) findView(R.id.tv_award_count);
        awardButton = (RaisedTextView) findView(R.id.rtv_award);
        extraCoinView = (TextView) findView(R.id.tv_only_get_extra_coin);
        addCountView.setTypeface(SixGameUtils.loadAltsTypeface(getContext()));
        awardCountView.setTypeface(SixGameUtils.loadAltsTypeface(getContext()));
        awardButton.setOnClickListener(this);

        if (AWARD_LABEL_TYPE_SIGN == awardLabelType) {
            awardCountView.setText(String.valueOf(awardCount));
            labelImage.setImageResource(R.drawable.task_award_label_sign);
        } else if (AWARD_LABEL_TYPE_TASK == awardLabelType) {
            awardCountView.setText(String.valueOf(awardCount));
            labelImage.setImageResource(R.drawable.task_award_label_task);
        } else if (AWARD_LABEL_TYPE_SIGN_ADV == awardLabelType) {
            // With an extra count present, every displayed total is the sum. For example, a count
            // of 10 with an extra of 20 shows 30 and reports 30, the button is formatted with 30,
            // and the secondary text is formatted with 20.
            if (extraCount != -1) {
                reportAdShow(awardCount + extraCount);
                awardCountView.setText(String.valueOf(awardCount + extraCount));
                labelImage.setImageResource(R.drawable.task_award_label_sign_only);
                // 调整背景和按键高度
                ImageView bg = (ImageView) findView(R.id.iv_bg);
                ViewGroup.LayoutParams params = bg.getLayoutParams();
                // The background grows to 311dp, and the button gets an 18dp bottom margin, an
                // 18dp square icon and 8dp of spacing.
                params.height = CommonUtils.dpToPx(getAttachedContext(), 311);
                bg.setLayoutParams(params);
                ConstraintLayout.LayoutParams buttonParams = (ConstraintLayout.LayoutParams) awardButton.getLayoutParams();
                int dpToPx = CommonUtils.dpToPx(getAttachedContext(), 18);
                buttonParams.bottomMargin = dpToPx;
                awardButton.setLayoutParams(buttonParams);
                awardButton.setText(getResources().getString(R.string.task_extra_get_coin_format, extraCount + awardCount));
                awardButton.setIcon(getResources().getDrawable(R.drawable.task_icon_video_pink), dpToPx, dpToPx, CommonUtils.dpToPx(getAttachedContext(), 8));
                // 展示只领获取的奖励
                extraCoinView.setVisibility(View.VISIBLE);
                extraCoinView.setOnClickListener(this);
                extraCoinView.setText(getResources().getString(R.string.task_get_only_coin, extraCount));
                // The fade listener returns false, so this view's click listener still fires after
                // the alpha change.
                extraCoinView.setOnTouchListener(new FadeOnTouchListener(this));
            } else {
                labelImage.setImageResource(R.drawable.task_award_label_sign);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // These coordinates stay at (0, 0) when the coin image is null. Otherwise they hold its
        // centre on screen; for example, position (100, 400) with a 60 by 60 size gives (130,
        // 430).
        int x = 0;
        int y = 0;
        if (coinImage != null) {
            int[] location = new int[2];
            coinImage.getLocationOnScreen(location);
            x = location[0] + coinImage.getWidth() / 2;
            y = location[1] + coinImage.getHeight() / 2;
        }

        if (null != callback) {
            if (v.getId() == R.id.rtv_award) {
                // For the ad sign-in type, the main button reports true to
                // onAwardClaimedWithExtra. Every other type uses onAwardClaimed.
                if (awardLabelType == AWARD_LABEL_TYPE_SIGN_ADV) {
                    callback.onAwardClaimedWithExtra(x, y, true);
                } else {
                    callback.onAwardClaimed(x, y);
                }
            } else if (v.getId() == R.id.tv_only_get_extra_coin) {
                // The secondary text reports false, and only for the ad sign-in type, the only
                // type that makes it visible.
                if (awardLabelType == AWARD_LABEL_TYPE_SIGN_ADV) {
                    callback.onAwardClaimedWithExtra(x, y, false);
                }
            }
        }
    }

    /**
     * The first method handles the single-button types. The second receives isExtra, which is true
     * for the main button and false for the secondary text.
     */
    public interface Callback2 {
        void onAwardClaimed(int rewardX, int rewardY);

        void onAwardClaimedWithExtra(int rewardX, int rewardY, boolean isExtra);
    }
}
