package com.kwai.chat.components.modularization.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names a module's provider and actions (simple class names in packageName, comma separated);
 * generatedinit.ModularizationInit registers them.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface AnnotationAutoGenerateInit {
    String packageName();

    String providerClassName();

    String actionClassNames();

    boolean providerInitUseReflection() default false;
}
