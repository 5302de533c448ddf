// Stand-in for Crashlytics Answers (com.crashlytics.android.answers), served only by the Fabric
// repository: events are accepted and dropped (there is no analytics service here).
package com.crashlytics.android.answers;

public class Answers {
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
    }
}
