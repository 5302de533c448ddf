package com.kwai.middleware.azeroth.configs;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK configs by SDK name; each config stays a JSON string for its SDK to parse.
 */
public class SdkConfigResponse {
    public Map<String, String> configs = new HashMap<>();
}
