// Stand-in for Crashlytics Answers (com.crashlytics.android.answers): a named event with attributes.
package com.crashlytics.android.answers;

public class CustomEvent {
    public CustomEvent(String eventName) {
    }

    public CustomEvent putCustomAttribute(String key, String value) {
        return this;
    }
}
