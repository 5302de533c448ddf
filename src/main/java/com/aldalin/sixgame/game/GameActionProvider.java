/*
 * Module provider registered under the name GameActionProvider, given both in the annotation and
 * by getName.
 */
package com.aldalin.sixgame.game;

import com.kwai.chat.components.modularization.ModProvider;
import com.kwai.chat.components.modularization.annotation.AnnotationModActionProvider;

@AnnotationModActionProvider(name = "GameActionProvider")
public class GameActionProvider extends ModProvider {


    @Override
    protected String getName() {
        return "GameActionProvider";
    }
}
