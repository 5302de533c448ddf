/*
 * Static assertion helpers. forceAssert throws on every false expression, while assertLog obeys
 * two volatile process-wide switches: asserts off and logging on by default.
 */
package com.kwai.components;

import app.log.Logger;

public class MyAssert {
	private static volatile boolean enableAssert;
	private static volatile boolean enableLog = true;

	public static void forceAssert(boolean expression, String message) {
		if (!expression) {
			throw new AssertionError(message);
		}
	}

	public static void assertLog(boolean expression, String error) {
		assertLog(expression, null, error);
	}

	public static void setEnableAssert(boolean enableAssert) {
		MyAssert.enableAssert = enableAssert;
	}

	public static void setEnableLog(boolean enableLog) {
		MyAssert.enableLog = enableLog;
	}

	public static void assertLog(boolean expression, String tag, String error) {
		AssertionError assertionError = null;
		// With both switches on, the same AssertionError is logged and then thrown; with asserts
		// off the logger gets a null throwable.
		if (enableAssert && !expression) {
			assertionError = new AssertionError(error);
		}

		if (enableLog && !expression) {
			Logger.logTraceError(tag, error, assertionError);
		}

		if (assertionError != null) {
			throw assertionError;
		}
	}
}
