/*
 * Contract for singletons that are set up with the Application and release their resources in
 * cleanup.
 */
package com.aldalin.sixgame.core.base;

import android.app.Application;

import com.kwai.chat.components.appbiz.annotation.AnnotationSingleton;

@AnnotationSingleton
public abstract class BaseSingleton {
    public abstract void cleanup(); //释放资源

    public abstract void init(Application ctx);
}
