package com.kwai.chat.components.modularization;

/**
 * A {@link ModChangeListener} under the callback names: isAccepted filters, onModChanged handles.
 */
public abstract class ModChangeCallback implements ModChangeListener {
    public abstract boolean isAccepted(ModChangeEvent event);

    public abstract void onModChanged(ModChangeEvent event);

    @Override
    public final boolean shouldBroadcast(ModChangeEvent event) {
        return isAccepted(event);
    }

    @Override
    public final void onChange(ModChangeEvent event) {
        onModChanged(event);
    }
}
