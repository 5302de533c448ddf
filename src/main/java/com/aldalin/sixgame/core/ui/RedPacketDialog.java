/*
 * Full-screen, non-cancelable red packet dialog with a description, an amount and an open button.
 * The chainable setters fill these in before show(), which plays a pop-in animation on the
 * container. The container starts out GONE, and the animation listener receives the dialog.
 */
package com.aldalin.sixgame.core.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.aldalin.sixgame.R;

/**
 * 红包弹窗
 */
public class RedPacketDialog extends Dialog {
    ConstraintLayout container;
    private View openButton;
    private BaseTextView descText;
    private BaseTextView moneyText;

    public RedPacketDialog(@NonNull Context context) {
        super(context, R.style.FullscreenNoTitle);
        setContentView(R.layout.dialog_red_packet);
        setCancelable(false);
        container = findViewById(R.id.cl_container_dialog_red_packet);
        openButton = findViewById(R.id.v_open_dialog_red_packet);
        descText = findViewById(R.id.tv_desc_dialog_red_packet);
        moneyText = findViewById(R.id.tv_money_dialog_red_packet);
        // show() does not set visibility itself; the container stays GONE unless the animation
        // listener or caller changes it.
        container.setVisibility(View.GONE);
    }

    public RedPacketDialog setMoney(String money){
        moneyText.setText(money);
        return this;
    }

    @Override
    public void show() {
        super.show();
        // The scale goes 0.5 → 1.5 → 0.9 → 1.0 over 1000 ms, overshooting and settling back to
        // normal size, while alpha rises from 0.4 to 1 over the first 600 ms.
        if(container != null) {
            PropertyValuesHolder scaleXPVH = PropertyValuesHolder.ofFloat("scaleX", 0.5f, 1.5f, 0.9f, 1.0f);
            PropertyValuesHolder scaleYPVH = PropertyValuesHolder.ofFloat("scaleY", 0.5f, 1.5f, 0.9f, 1.0f);
            ObjectAnimator scaleAnim = ObjectAnimator.ofPropertyValuesHolder(container, scaleXPVH, scaleYPVH);
            scaleAnim.setInterpolator(new DecelerateInterpolator());
            scaleAnim.setDuration(1000);
            scaleAnim.addListener(new RedPacketShowAnimListener(this));
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(container, "alpha", 0.4f, 1.0f);
            alphaAnim.setInterpolator(new DecelerateInterpolator());
            alphaAnim.setDuration(600);
            AnimatorSet animatorSet = new AnimatorSet();
            // The 300 ms delay applies to the whole set. Declaring alpha with scale makes both
            // start together after it.
            animatorSet.setStartDelay(300);
            animatorSet.play(scaleAnim);
            animatorSet.play(alphaAnim).with(scaleAnim);
            animatorSet.start();
        }
    }

    /**
     * Without a listener the open button does nothing, and the dialog can't be cancelled
     * otherwise.
     */
    public  RedPacketDialog setOpenClickListener(View.OnClickListener l){
        openButton.setOnClickListener(l);
        return this;
    }

    public  RedPacketDialog setDesc(String desc){
        descText.setText(desc);
        return this;
    }
}
