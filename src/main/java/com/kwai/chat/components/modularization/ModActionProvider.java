/*
 * Keeps a provider's actions in a name-keyed map and forwards change events to a router once one
 * has been set. Every read or write of the map synchronizes on the map itself. Subclasses supply
 * the provider name, which is written onto each event before it is dispatched, so listeners can
 * tell which provider sent it.
 */
package com.kwai.chat.components.modularization;

import android.annotation.TargetApi;
import android.util.ArrayMap;

import java.lang.reflect.Constructor;

@TargetApi(19)
abstract public class ModActionProvider {
    protected final ArrayMap<String, ModAction> mActions = new ArrayMap<>(4);
    protected boolean mEnable = true;
    protected ModRouterImpl mRouter;

    abstract protected String getProviderName();

    public void broadcastModChange(ModChangeEvent event) {
        // Events are dropped without notice when the provider is disabled, when setRouter has not
        // yet been called, or when the event is null.
        if (mEnable && mRouter != null && event != null) {
            event.providerName = getProviderName();
            mRouter.dispatch(event);
        }
    }

    public ModAction findAction(String name) {
        ModAction ret = null;
        synchronized (mActions) {
            ret = mActions.get(name);
        }
        return ret;
    }

    public boolean isEnable() {
        return mEnable;
    }

    public void registerAction(ModAction action) {
        synchronized (mActions) {
            // Registering a second action with the same name replaces the earlier one. getName is
            // called on the action, so a null action throws here.
            mActions.put(action.getName(), action);
        }
    }

    // instantiates the action through its no-argument constructor; failures are ignored
    public void registerAction(String className) {
        ModAction action = null;
        try {
            Class cls = Class.forName(className);
            Constructor ctor = cls.getDeclaredConstructor();
            ctor.setAccessible(true);
            action = (ModAction) ctor.newInstance();
        } catch (Exception e) {
        }
        if (action != null)
            registerAction(action);
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    public void setRouter(ModRouterImpl router) {
        mRouter = router;
    }
}
