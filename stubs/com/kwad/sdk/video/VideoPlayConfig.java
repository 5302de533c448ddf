// Stand-in for the maker's ad SDK (com.kwad.sdk): how a loaded video is shown.
package com.kwad.sdk.video;

public class VideoPlayConfig {
    public static class Builder {
        public Builder showLandscape(boolean landscape) {
            return this;
        }

        public Builder showScene(String scene) {
            return this;
        }

        public Builder skipThirtySecond(boolean skip) {
            return this;
        }

        public VideoPlayConfig build() {
            return new VideoPlayConfig();
        }
    }
}
