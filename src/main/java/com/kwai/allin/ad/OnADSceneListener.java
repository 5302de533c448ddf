package com.kwai.allin.ad;

/**
 * Listener of an ad scene loaded with {@link ADApi#loadADAutoByType}: hears every kind of ad
 * (click, close, load, show, completion, reward).
 */
public abstract class OnADSceneListener extends OnADRewardListener {
}
