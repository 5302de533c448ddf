package com.aldalin.sixgame.personal;

import android.app.Application;

import com.aldalin.sixgame.core.badge.BadgeChangeEvent;
import com.aldalin.sixgame.personal.events.MsgCenterChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.context.AppContext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The message-center badge on the Me tab follows the badge events of type 1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PersonalBadgeTest {

    private final List<MsgCenterChangeEvent> heard = new ArrayList<>();

    @Subscribe
    public void onEvent(MsgCenterChangeEvent event) {
        heard.add(event);
    }

    @Test
    public void messageCenterBadgeFollowsBadgeTypeOneOnly() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app, app);
        EventBus.getDefault().register(this);
        try {
            PersonalManager manager = PersonalManager.getInstance();
            manager.onEvent(new BadgeChangeEvent(1, false));
            assertTrue(manager.isBadgeVisible());
            assertEquals(1, heard.size());

            manager.onEvent(new BadgeChangeEvent(2, true));
            assertTrue(manager.isBadgeVisible());
            assertEquals(1, heard.size());

            manager.onEvent(new BadgeChangeEvent(1, true));
            assertFalse(manager.isBadgeVisible());
            assertEquals(2, heard.size());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
