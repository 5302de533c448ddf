/*
 * Class annotation kept at runtime so reflection can read when to create the instance (AT_USE by
 * default) and whether to create it on the UI thread.
 */
package com.kwai.chat.components.mysingleton.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MySingleton
{
    WhenToCreate whenToCreate() default WhenToCreate.AT_USE;
    boolean createInUIThread() default false;
}
