/*
 * Static entry point that forwards routing, broadcast, listener and provider calls to one
 * ModRouterImpl created when the class loads.
 */
package com.kwai.chat.components.modularization;

import android.support.annotation.NonNull;

public class ModRouter {

	/**
	 * global singleton instance
	 */
	static ModRouterImpl router;

	static {
		router = new ModRouterImpl();
	}

	/**
	 * 将请求路由到对应的{@link ModAction}执行，request为null时返回null
	 */
	public static ModActionResult route(@NonNull ModRequest request) {
		return router.execute(request);
	}

	public static void removeChangeListener(@NonNull ModChangeListener callback) {
		router.removeListener(callback);
	}

	public static void broadcast(@NonNull ModChangeEvent event) {
		router.dispatch(event);
	}

	public static void addChangeListener(@NonNull ModChangeListener callback) {
		router.addListener(callback);
	}


	/**
	 * 通过类名创建并注册某个服务提供者
	 *
	 * @param providerName 服务提供者的类名
	 */
	public static ModProvider getProvider(String providerName) {
		// Each call builds a new instance by reflection and registers it, replacing any provider
		// with the same getName(). It returns null on failure.
		return router.getOrCreateProvider(providerName);
	}

}
