/*
 * Named operation a provider runs with request params, JSON and an object.
 */
package com.kwai.chat.components.modularization;

import java.util.HashMap;

/**
 * 插件提供的具体功能
 */
public interface ModAction {
	ModActionResult execute(HashMap<String, String> params, String requestJSONData,Object dataObject);
	String getName();
}
