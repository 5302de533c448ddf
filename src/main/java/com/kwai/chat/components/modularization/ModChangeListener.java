/*
 * Receiver of broadcast events; onChange runs only when shouldBroadcast returns true.
 */
package com.kwai.chat.components.modularization;

public interface ModChangeListener {
	/**
	 * event不会为null
	 */
	boolean shouldBroadcast(ModChangeEvent event);

	/**
	 * event不会为null
	 */
	void onChange(ModChangeEvent event);
}
