/*
 * Module action provider registered through its annotation under the name TaskActionProvider,
 * which getName also returns.
 */
package com.aldalin.sixgame.task;

import com.kwai.chat.components.modularization.annotation.AnnotationModActionProvider;
import com.kwai.chat.components.modularization.ModProvider;

@AnnotationModActionProvider(name = "TaskActionProvider")
public class TaskActionProvider extends ModProvider {
    @Override
    protected String getName() {
        return "TaskActionProvider";
    }

}
