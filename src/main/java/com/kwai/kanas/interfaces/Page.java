package com.kwai.kanas.interfaces;

/**
 * The page the user is on; Kanas keeps the current and the referring page.
 */
public final class Page {
    private final String name;
    private final int status;
    private final String params;
    private final String details;
    private final int pageType;

    private Page(Builder b) {
        name = b.name;
        status = b.status;
        params = b.params;
        details = b.details;
        pageType = b.pageType;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String name() {
        return name;
    }

    public int status() {
        return status;
    }

    public String params() {
        return params;
    }

    public String details() {
        return details;
    }

    public int pageType() {
        return pageType;
    }

    public static final class Builder {
        private String name;
        private int status;
        private String params = "";
        private String details = "";
        private int pageType;

        Builder() {
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder status(int status) {
            this.status = status;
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

        public Builder pageType(int pageType) {
            this.pageType = pageType;
            return this;
        }

        public Page build() {
            if (name == null) {
                throw new IllegalStateException("Missing required property: name");
            }
            return new Page(this);
        }
    }
}
