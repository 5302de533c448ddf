/*
 * Holds the task module's action provider name and the names of its two action classes. The
 * annotation on the interface lists them as the provider and its comma-joined action classes and
 * asks for the provider to be initialised by reflection.
 */
package com.aldalin.sixgame.task;

import com.kwai.chat.components.modularization.annotation.AnnotationAutoGenerateInit;

@AnnotationAutoGenerateInit(
        // Provider提供器名称
        providerClassName = TaskActionProviderConst.PROVIDE,
        // Action类名称，多个并行用逗号隔开
        actionClassNames = TaskActionProviderConst.ACTION_RemindFriendAction + ","
                + TaskActionProviderConst.ACTION_LaunchTaskInviteCodeAction,
        // 通过反射来实现initProvider
        providerInitUseReflection = true,
        // 类包名
        packageName = "com.aldalin.sixgame.task"
)
public interface TaskActionProviderConst {
    /**
     * Must equal the provider string that callers route to; TaskGateWay's TASK_PROVIDER uses the
     * same "TaskActionProvider".
     */
    String PROVIDE = "TaskActionProvider";
    String ACTION_RemindFriendAction = "RemindFriendAction";
    String ACTION_LaunchTaskInviteCodeAction = "LaunchTaskInviteCodeAction";
}
