package com.kwai.kanas.interfaces;

/**
 * A task event: an action with its type, status and operation, and JSON params and details.
 */
public final class Task {
    private final String action;
    private final int type;
    private final int status;
    private final int operationType;
    private final String sessionId;
    private final String params;
    private final String details;
    private final boolean realtime;

    private Task(Builder b) {
        action = b.action;
        type = b.type;
        status = b.status;
        operationType = b.operationType;
        sessionId = b.sessionId;
        params = b.params;
        details = b.details;
        realtime = b.realtime;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String action() {
        return action;
    }

    public int type() {
        return type;
    }

    public int status() {
        return status;
    }

    public int operationType() {
        return operationType;
    }

    public String sessionId() {
        return sessionId;
    }

    public String params() {
        return params;
    }

    public String details() {
        return details;
    }

    /**
     * A realtime task is uploaded at once instead of with the next periodic batch.
     */
    public boolean realtime() {
        return realtime;
    }

    public static final class Builder {
        private String action;
        private int type;
        private int status;
        private int operationType;
        private String sessionId = "";
        private String params = "";
        private String details = "";
        private boolean realtime;

        Builder() {
        }

        public Builder action(String action) {
            this.action = action;
            return this;
        }

        public Builder type(int type) {
            this.type = type;
            return this;
        }

        public Builder status(int status) {
            this.status = status;
            return this;
        }

        public Builder operationType(int operationType) {
            this.operationType = operationType;
            return this;
        }

        public Builder sessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder params(String params) {
            this.params = params;
            return this;
        }

        public Builder details(String details) {
            this.details = details;
            return this;
        }

        public Builder realtime(boolean realtime) {
            this.realtime = realtime;
            return this;
        }

        public Task build() {
            if (action == null) {
                throw new IllegalStateException("Missing required property: action");
            }
            return new Task(this);
        }
    }
}
