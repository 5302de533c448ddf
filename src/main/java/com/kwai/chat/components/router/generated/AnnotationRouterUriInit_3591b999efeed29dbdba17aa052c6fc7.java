/*
 * Adds one route to the given RouterRegistry, pairing the "gotoweb" host string and "/coin" path
 * with a web-view activity's class name.
 */
package com.kwai.chat.components.router.generated;

import com.kwai.chat.components.router.core.RouterRegistry;

/**
 * 路由表初始
 */

public class AnnotationRouterUriInit_3591b999efeed29dbdba17aa052c6fc7 {
    public static void init(RouterRegistry registry) {
        registry.register("sixgame_internal", "gotoweb", "/coin", "com.aldalin.sixgame.coin.webview.CoinWebViewActivity", false);
    }
}
