/*
 * Method annotation kept at runtime; methodName holds a method name and is "init" unless given.
 */
package com.kwai.chat.components.mysingleton.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** 单例静态初始化方法 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface MySingletonAutoInit
{
    String methodName() default "init";
}
