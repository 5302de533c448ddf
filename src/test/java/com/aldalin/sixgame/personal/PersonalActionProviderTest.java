package com.aldalin.sixgame.personal;

import android.app.Activity;
import android.app.Application;

import com.aldalin.sixgame.personal.ui.FacetofaceActivity;
import com.aldalin.sixgame.personal.ui.InvitationActivity;
import com.kwai.chat.components.modularization.ModActionResult;
import com.kwai.chat.components.modularization.ModRequest;
import com.kwai.chat.components.modularization.ModRouter;
import com.kwai.chat.components.modularization.generatedinit.ModularizationInit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import app.context.AppContext;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The invite screens as other parts reach them: the router's requests to PersonalActionProvider open the
 * invitation and face-to-face screens; an empty invite code is not sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PersonalActionProviderTest {

    @Test
    public void routedActionsOpenTheirScreens() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app, app);
        ModularizationInit.initUseReflection();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        ModRouter.route(ModRequest.obtain().provider("PersonalActionProvider").action("LaunchInvitationAction").dataObject(host));
        assertEquals(InvitationActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        ModRouter.route(ModRequest.obtain().provider("PersonalActionProvider").action("LaunchFaceToFaceAction").dataObject(host));
        assertEquals(FacetofaceActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        HashMap<String, String> param = new HashMap<>();
        param.put("inviteCode", "");
        param.put("findWay", "3");
        ModActionResult result = ModRouter.route(ModRequest.obtain().provider("PersonalActionProvider").action("SubmitInviteCodeAction").dataMap(param));
        assertEquals(-1, result.getObject());
    }
}
