package com.kwai.chat.components.mysingleton.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Singleton to clean */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface MySingletonAutoCleanup
{
}
