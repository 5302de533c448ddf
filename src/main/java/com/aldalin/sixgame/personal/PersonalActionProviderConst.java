/*
 * Names PersonalActionProvider and its five actions for the modularization router. The annotation
 * lists the same action class names for generated init code that sets providers up by reflection.
 */
package com.aldalin.sixgame.personal;

import com.kwai.chat.components.modularization.annotation.AnnotationAutoGenerateInit;

/**
 * actionClassNames must stay in step with the ACTION_ constants; other code routes to these
 * actions by the same literal strings.
 */
@AnnotationAutoGenerateInit(providerInitUseReflection=true,
        providerClassName= PersonalActionProviderConst.PROVIDE,
        packageName = "com.aldalin.sixgame.personal",
        actionClassNames = "SubmitInviteCodeAction,StartUserRewardCheckAction,LaunchInvitationAction,LaunchCaptureAction,LaunchFaceToFaceAction")
public interface PersonalActionProviderConst {
    String PROVIDE = "PersonalActionProvider";

    String ACTION_SubmitInviteCodeAction = "SubmitInviteCodeAction";
    String ACTION_StartUserRewardCheckAction = "StartUserRewardCheckAction";
    String ACTION_LaunchInvitationAction = "LaunchInvitationAction";
    String ACTION_LaunchCaptureAction="LaunchCaptureAction";
    String ACTION_LaunchFaceToFaceAction="LaunchFaceToFaceAction";
}
