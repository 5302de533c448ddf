/*
 * Holds the string names the modularization router uses for this module's provider and two of its
 * actions, while the annotation lists the action classes behind that provider.
 */
package com.aldalin.sixgame.game;

import com.kwai.chat.components.modularization.annotation.AnnotationAutoGenerateInit;

@AnnotationAutoGenerateInit(packageName = "com.aldalin.sixgame.game", actionClassNames = "IsInGameAction,LaunchGameArenaAction,launchMoneyTree,LaunchStandAloneGame", providerClassName = "GameActionProvider", providerInitUseReflection = true)
public interface GameActionProviderConst {
    public static final String ACTION_IsInGameAction = "IsInGameAction";
    public static final String ACTION_LaunchGameArenaAction = "LaunchGameArenaAction";
    public static final String PROVIDE = "GameActionProvider";
}
