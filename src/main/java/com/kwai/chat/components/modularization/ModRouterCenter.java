package com.kwai.chat.components.modularization;

import android.support.annotation.NonNull;

public class ModRouterCenter {
    private static ModRouterImpl sRouterImpl = new ModRouterImpl();

    // broadcast event to router listener
    public static void broadcastModChange(@NonNull ModChangeEvent event) {
        sRouterImpl.broadcastModChange(event);
    }

    // register an action provider
    public static ModActionProvider registerActionProvider(ModActionProvider provider) {
        return sRouterImpl.registerActionProvider(provider);
    }

    public static void registerModChangeCallback(@NonNull ModChangeCallback callback) {
        sRouterImpl.registerModChangeCallback(callback);
    }

    // process an action request
    public static ModActionResult route(@NonNull ModRequest request) {
        return sRouterImpl.route(request);
    }

    public static void unregisterModChangeCallback(@NonNull ModChangeCallback callback) {
        sRouterImpl.unregisterModChangeCallback(callback);
    }

    // register an action provider with full class name which has a no parameter constructor
    public static ModActionProvider registerActionProvider(String clsName) {
        return sRouterImpl.registerActionProvider(clsName);
    }
}
