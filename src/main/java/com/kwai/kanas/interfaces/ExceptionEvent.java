/*
 * Describes an exception report as AutoValue properties: a type code, a message and common
 * parameters. builder() returns the generated builder and throws NullPointerException when
 * CommonParams.builder().build() returns null.
 */
package com.kwai.kanas.interfaces;

import com.google.auto.value.AutoValue;

/**
 * The event for logging exceptions.
 */
@AutoValue
public abstract class ExceptionEvent {

    public abstract int type();

    public abstract String message();

    public abstract CommonParams commonParams();

    public abstract Builder toBuilder();


    public static Builder builder() {
        AutoValue_ExceptionEvent.Builder builder = new AutoValue_ExceptionEvent.Builder();
        // If this build() returns null, builder() throws instead of returning a builder.
        if (CommonParams.builder().build() == null) {
            throw new NullPointerException("Null commonParams");
        }
        Integer.valueOf(2);
        return builder;
    }

    /**
     * The builder type for the exception data.
     */
    @AutoValue.Builder
    public abstract static class Builder {
    }

}
