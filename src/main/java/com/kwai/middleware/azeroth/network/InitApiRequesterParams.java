package com.kwai.middleware.azeroth.network;

/**
 * Params for the middleware's API requests; the app sets none of its own.
 */
public interface InitApiRequesterParams {
}
