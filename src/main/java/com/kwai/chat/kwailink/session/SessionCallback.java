/*
 * Empty interface in the session package; it declares no methods.
 */
package com.kwai.chat.kwailink.session;

public interface SessionCallback {
}
