package com.aldalin.sixgame.personal.ui;

import android.app.Application;
import android.widget.TextView;

import com.aldalin.sixgame.R;
import com.aldalin.sixgame.core.login.UserBindInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.context.AppContext;

import static org.junit.Assert.assertEquals;

/**
 * J09: the bind screen shows the WeChat account the passport reports, or that none is bound.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountBindActivityTest {

    @Test
    public void showsBoundWechatName() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app, app);
        AccountBindActivity activity = Robolectric.buildActivity(AccountBindActivity.class).setup().get();
        TextView state = activity.findViewById(R.id.txt_account_bind_wechat_state);

        activity.setLoginCallback(new UserBindInfo("{\"result\":1,\"bindSnsDetail\":"
                + "\"[{\\\"snsName\\\":\\\"WECHAT\\\",\\\"nickName\\\":\\\"Tom\\\"}]\"}"));
        assertEquals("Tom", state.getText().toString());

        activity.setLoginCallback(new UserBindInfo("{\"result\":1}"));
        assertEquals(activity.getString(R.string.personal_account_bind_none), state.getText().toString());
    }
}
