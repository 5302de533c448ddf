/*
 * Centered dialog that starts a looping Lottie animation as soon as it is constructed, so showing
 * it displays a busy indicator with no further calls.
 */
package com.aldalin.sixgame.coin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.aldalin.sixgame.R;

public class LoadingDialog extends Dialog {

    private LottieAnimationView loadingView;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.CenterThemeDialog);
        setContentView(R.layout.coin_dialog_loading);
        loadingView = findViewById(R.id.lottie_coin_loading);
        // Images named in the animation JSON are resolved under this assets folder.
        loadingView.setImageAssetsFolder("lottie/images");
        loadingView.setAnimation("lottie/loading_game.json");
        loadingView.loop(true);
        loadingView.playAnimation();
    }
}
