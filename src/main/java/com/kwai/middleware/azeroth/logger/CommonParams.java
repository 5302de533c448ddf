package com.kwai.middleware.azeroth.logger;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;

/**
 * What every middleware event carries: the SDK that sends it, its sub-business, and whether it is
 * encrypted and sent at once.
 */
@AutoValue
public abstract class CommonParams {

    public static Builder builder() {
        return new AutoValue_CommonParams.Builder();
    }

    public abstract String sdkName();

    @Nullable
    public abstract String subBiz();

    public abstract boolean needEncrypt();

    public abstract boolean realtime();

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setSdkName(String sdkName);

        public abstract Builder setSubBiz(@Nullable String subBiz);

        public abstract Builder setNeedEncrypt(boolean needEncrypt);

        public abstract Builder setRealtime(boolean realtime);

        abstract CommonParams build();
    }
}
