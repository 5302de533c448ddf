/*
 * Empty marker type that MDGlobalLoadingView implements; it declares no methods.
 */
package com.aldalin.sixgame.core.ui.photopicker;

public interface LoadingViewMarker {
}
