package com.aldalin.sixgame.coin;

import com.kwai.chat.components.modularization.annotation.AnnotationModActionProvider;
import com.kwai.chat.components.modularization.b_2;

/**
 * The name here is the same provider name that CoinGateway uses as the source of its change
 * events.
 */
@AnnotationModActionProvider(name = "CoinActionProvider")
public class CoinActionProvider extends b_2 {

    @Override
    protected String a() {
        return "CoinActionProvider";
    }
}
