/*
 * Adds one route to the given RouterRegistry, pairing the "gotopage" host string and "/gamearena"
 * path with a game activity's class name.
 */
package com.kwai.chat.components.router.generated;

import com.kwai.chat.components.router.core.RouterRegistry;

/**
 * 路由表初始
 */

public class AnnotationRouterUriInit_ec5c906bbc6d16bbfb864f774ad31f6f {
    public static void init(RouterRegistry registry) {
        registry.register("sixgame_internal", "gotopage", "/gamearena", "com.aldalin.sixgame.game.activity.GameArenaActivity", false);
    }
}
