package com.kwai.chat.components.modularization;

import android.support.annotation.NonNull;

public class ModRouterCenter {
    private static ModRouterImpl sRouterImpl = ModRouter.router;

    // broadcast event to router listener
    public static void broadcastModChange(@NonNull ModChangeEvent event) {
        sRouterImpl.dispatch(event);
    }

    // register an action provider
    public static ModProvider registerActionProvider(ModProvider provider) {
        return sRouterImpl.registerProvider(provider);
    }

    public static void registerModChangeCallback(@NonNull ModChangeCallback callback) {
        sRouterImpl.addListener(callback);
    }

    // process an action request
    public static ModActionResult route(@NonNull ModRequest request) {
        return sRouterImpl.execute(request);
    }

    public static void unregisterModChangeCallback(@NonNull ModChangeCallback callback) {
        sRouterImpl.removeListener(callback);
    }

    // register an action provider with full class name which has a no parameter constructor
    public static ModProvider registerActionProvider(String clsName) {
        return sRouterImpl.getOrCreateProvider(clsName);
    }
}
