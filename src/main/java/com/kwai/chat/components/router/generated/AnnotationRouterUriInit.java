package com.kwai.chat.components.router.generated;

import com.kwai.chat.components.router.core.RouterRegistry;

/**
 * Loads every route table of the app; RootUriHandler.lazyInit calls it by name.
 */
public class AnnotationRouterUriInit {
    public static void init(RouterRegistry registry) {
        AnnotationRouterUriInit_3591b999efeed29dbdba17aa052c6fc7.init(registry);
        AnnotationRouterUriInit_6b803cc3f689e9e7f4623fbbef4b1f57.init(registry);
        AnnotationRouterUriInit_ec5c906bbc6d16bbfb864f774ad31f6f.init(registry);
    }
}
