package com.kwai.chat.kwailink.data;

/**
 * Marks a link profile that is stored as JSON text (server endpoints and the profiles that hold
 * them).
 */
public interface Describable {
}
