package com.kwai.middleware.azeroth.configs;

/**
 * Base for the app's common params.
 */
public abstract class DefaultInitCommonParams implements InitCommonParams {
}
