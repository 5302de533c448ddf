package com.aldalin.sixgame;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;

import stubserver.StubServer;

/**
 * The stand-in server on its usual ports (the app's test environment) for a whole test class:
 * {@code @ClassRule public static final StandInServer server = new StandInServer();} starts it
 * before the class's tests and stops it after them.
 */
public final class StandInServer extends StubServer implements TestRule {

    @Override
    public Statement apply(Statement base, Description description) {
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                start(DEFAULT_LINK_PORTS, DEFAULT_HTTP_PORT);
                try {
                    base.evaluate();
                } finally {
                    stop();
                }
            }
        };
    }
}
