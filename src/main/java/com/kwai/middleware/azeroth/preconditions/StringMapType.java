/*
 * Captures Map<String, String> as a reflected type for Gson to use.
 */
package com.kwai.middleware.azeroth.preconditions;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class StringMapType extends TypeToken<Map<String, String>> {
}
