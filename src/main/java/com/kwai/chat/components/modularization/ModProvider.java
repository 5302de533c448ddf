/*
 * Base for a named group of ModActions that ModRouterImpl looks up by name. Actions are held in a
 * map keyed by each action's getName(), read and written under that map's lock.
 */
package com.kwai.chat.components.modularization;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.ArrayMap;

import java.lang.reflect.Constructor;

@TargetApi(Build.VERSION_CODES.KITKAT)
public abstract class ModProvider {

	protected final ArrayMap<String, ModAction> actions = new ArrayMap<>(4);
	protected boolean enabled = true;

	public void registerAction(ModAction action) {
		synchronized (actions) {
			// A second action with the same name replaces the first.
			actions.put(action.getName(), action);
		}
	}

	public void registerActionByName(String actionClassName) {
		ModAction action = null;
		// Needs a no-argument constructor; any failure, including a class that is not a ModAction,
		// is swallowed and nothing is registered.
		try {
			Class<?> modActionClass = Class.forName(actionClassName);
			Constructor<?> modActionClassConstructor = modActionClass.getDeclaredConstructor();
			modActionClassConstructor.setAccessible(true);
			action = (ModAction) modActionClassConstructor.newInstance();
		} catch (Exception ignored) {
		}
		if (action != null) {
			registerAction(action);
		}
	}

	public ModAction getAction(String name) {
		synchronized (actions) {
			return actions.get(name);
		}
	}


	/**
	 * 为false时，发往此provider的请求会收到{@link ModActionResult#CODE_PROVIDER_DISABLED}
	 */
	public boolean isEnabled() {
		return enabled;
	}

	protected abstract String getName();
}
