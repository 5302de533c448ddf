/*
 * Declares the coin module's action provider under the name CoinActionProvider; CoinGateway uses
 * the same name when it broadcasts events.
 */
package com.aldalin.sixgame.coin;

import com.kwai.chat.components.modularization.annotation.AnnotationModActionProvider;
import com.kwai.chat.components.modularization.ModProvider;

@AnnotationModActionProvider(name = "CoinActionProvider")
public class CoinActionProvider extends ModProvider {

    @Override
    protected String getName() {
        return "CoinActionProvider";
    }
}
