/*
 * Adds one route to the given RouterRegistry, pairing the "gotoweb" host string and "/common" path
 * with a web-view activity's class name.
 */
package com.kwai.chat.components.router.generated;

import com.kwai.chat.components.router.core.RouterRegistry;

/**
 * 路由表初始
 */

public class AnnotationRouterUriInit_6b803cc3f689e9e7f4623fbbef4b1f57 {
    public static void init(RouterRegistry registry) {
        registry.register("sixgame_internal", "gotoweb", "/common", "com.aldalin.sixgame.core.webview.SimpleWebViewActivity", false);
    }
}
