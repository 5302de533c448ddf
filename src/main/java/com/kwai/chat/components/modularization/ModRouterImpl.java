/*
 * Routes ModRequests to actions and broadcasts ModChangeEvents. Providers are kept by getName()
 * and listeners in a set, each guarded by its own lock. execute copies the request's data,
 * resolves provider and action through findAction, frees the request for pooling and runs the
 * action. dispatch runs every listener from a snapshot, provided the event's provider is
 * registered.
 */
package com.kwai.chat.components.modularization;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.ArrayMap;

import app.log.Logger;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;

/**
 * 模块间通讯的路由实现，管理{@link ModProvider}与{@link ModChangeListener}
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class ModRouterImpl {

	/**
	 * Keyed by each provider's getName() and guarded by synchronizing on this map.
	 */
	protected final ArrayMap<String, ModProvider> providers = new ArrayMap<>(8);
	/**
	 * A set, so adding the same listener twice keeps one entry.
	 */
	protected final HashSet<ModChangeListener> listeners = new HashSet<>();

	/**
	 * 注册插件提供者
	 *
	 * @param provider 不能为null
	 */
	public ModProvider registerProvider(ModProvider provider) {
		if (provider == null) {
			throw new IllegalArgumentException("provider must not be null");
		}
		synchronized (providers) {
			// Registering a provider whose name is already present replaces the old one.
			providers.put(provider.getName(), provider);
		}
		return provider;
	}

	/**
	 * 移除一个事件监听器
	 *
	 * @param callback 不为空
	 */
	public void removeListener(@NonNull ModChangeListener callback) {
		if (callback == null) {
			throw new IllegalArgumentException("callback must not be null");
		}
		synchronized (listeners) {
			listeners.remove(callback);
		}
	}

	/**
	 * 依赖于过程：
	 * (1)指定的provider如果没找到，那么给予相对应的ErrorAction，返回错误信息
	 * (2)指定的provider如果是disable状态下，那么给予相对应的ErrorAction，返回错误信息
	 * (3)指定的action是否为null，如果是，给予ErrorAction，返回错误信息
	 */
	private ModAction findAction(ModRequest request) {
		// Never returns null, because every failure becomes a ModErrorAction, so execute can call
		// the result unconditionally. For example, an unknown provider name yields code 0x8102
		// with a null message.
		ModProvider provider;
		synchronized (providers) {
			provider = providers.get(request.providerName);
		}
		if (provider == null) {
			return new ModErrorAction(ModActionResult.CODE_NOT_FOUND_PROVIDER, null);
		}
		if (!provider.isEnabled()) {
			return new ModErrorAction(ModActionResult.CODE_PROVIDER_DISABLED, null);
		}
		ModAction action = provider.getAction(request.actionName);
		if (action == null) {
			return new ModErrorAction(ModActionResult.CODE_INVALID_ACTION, null);
		}
		return action;
	}

	/**
	 * 通过类名反射创建某个{@link ModProvider}并注册，创建失败时返回null
	 *
	 * @param providerName 类名，不能为空
	 */
	public ModProvider getOrCreateProvider(String providerName) {
		if (TextUtils.isEmpty(providerName)) {
			throw new IllegalArgumentException("className must not be empty");
		}
		// No cached provider is looked up. Any reflection failure, including a class that is not a
		// ModProvider, is swallowed and null is returned.
		ModProvider modProvider = null;
		try {
			Class<?> modProviderClass = Class.forName(providerName);
			Constructor<?> modProviderClassConstructor = modProviderClass.getDeclaredConstructor();
			modProviderClassConstructor.setAccessible(true);
			modProvider = (ModProvider) modProviderClassConstructor.newInstance();
		} catch (Exception e) {
		}
		if (modProvider != null) {
			this.registerProvider(modProvider);
		}
		return modProvider;
	}

	/**
	 * 执行一个请求，由request指定请求的功能，参数由request的params提供，返回值为{@link ModActionResult}
	 *
	 * @param request 不应该为null
	 */
	public ModActionResult execute(@NonNull ModRequest request) {
		if (request == null) {
			return null;
		}
		// The action gets its own copy of the params, so changes it makes do not reach the
		// request.
		HashMap<String, String> params = new HashMap<>();
		params.putAll(request.params);
		Object dataObject = request.dataObj;
		// The object is handed over once and cleared, so a reused request does not carry it.
		request.dataObj = null;
		String jsonDATA = request.params.get("m_r_j_d");//serve as json data
		ModAction action = findAction(request);
		// The request is released to the pool before the action runs; everything the action needs
		// was copied out above.
		request.inUse.set(true);
		return action.execute(params,jsonDATA,dataObject);
	}

	/**
	 * 将某个消息分发给所有监听器
	 */
	public void dispatch(@NonNull ModChangeEvent event) {
		if (event == null) {
			throw new IllegalArgumentException("event must not be null");
		}
		if (TextUtils.isEmpty(event.providerName)) {
			throw new IllegalArgumentException("event.providerName must not be empty");
		}
		// Listeners run on a copy taken under the lock, so onChange may add or remove listeners.
		HashSet<ModChangeListener> snapshot;
		synchronized (listeners) {
			snapshot = new HashSet<>(listeners);
		}
		for (ModChangeListener listener : snapshot) {
			boolean registered;
			// Registration is checked inside the loop, so an unknown provider logs one warning per
			// listener and reaches none of them.
			synchronized (providers) {
				registered = providers.containsKey(event.providerName);
			}
			if (registered) {
				if (listener.shouldBroadcast(event)) {
					listener.onChange(event);
				}
			} else {
				Logger.logWarn("ModRouterImpl",event.providerName + " is not registered, cancel broadcast");
			}
		}
	}

	/**
	 * 添加事件监听器
	 */
	public void addListener(@NonNull ModChangeListener callback) {
		if (callback == null) {
			throw new IllegalArgumentException("callback must not be null");
		}
		synchronized (listeners) {
			listeners.add(callback);
		}
	}

}
