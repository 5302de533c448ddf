package com.kwai.kanas.interfaces;

/**
 * An element shown on the current page.
 */
public final class Element {
    private final String action;
    private final String params;
    private final String details;

    private Element(Builder b) {
        action = b.action;
        params = b.params;
        details = b.details;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String action() {
        return action;
    }

    public String params() {
        return params;
    }

    public String details() {
        return details;
    }

    public static final class Builder {
        private String action;
        private String params = "";
        private String details = "";

        Builder() {
        }

        public Builder action(String action) {
            this.action = action;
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

        public Element build() {
            if (action == null) {
                throw new IllegalStateException("Missing required property: action");
            }
            return new Element(this);
        }
    }
}
