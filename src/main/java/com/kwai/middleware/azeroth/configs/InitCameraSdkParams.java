package com.kwai.middleware.azeroth.configs;

/**
 * Params for the camera SDK; the app uses none.
 */
public interface InitCameraSdkParams {
}
