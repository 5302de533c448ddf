package com.aldalin.sixgame.task;

import android.app.Application;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.newproduct.six.game.task.nano.NewProductTask;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.task.event.TaskBadgeEvent;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.eventbus.EventBusHelper;

import static org.junit.Assert.assertEquals;

/**
 * The task tab's red dot: sign-in (type 1) and task (type 2) badges are shown (op 1) or cleared
 * (op 2) separately, and the dot stays while either is shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskBadgePushTest {

    private final List<Boolean> shown = new ArrayList<>();

    @Subscribe
    public void onEvent(TaskBadgeEvent event) {
        shown.add(event.isShow);
    }

    @Before
    public void setUp() {
        EventBusHelper.register2(this);
    }

    @After
    public void tearDown() {
        EventBusHelper.unregister2(this);
    }

    private static void badge(int type, int op) {
        NewProductTask.GameTaskBadgePush push = new NewProductTask.GameTaskBadgePush();
        push.badgeType = type;
        push.opType = op;
        PacketData data = new PacketData();
        data.setCommand("Push.Game.Task.Badge");
        data.setData(MessageNano.toByteArray(push));
        TaskManager.getInstance().handle(data);
    }

    @Test
    public void dotStaysUntilBothBadgesAreCleared() {
        badge(1, 1);
        badge(2, 1);
        badge(1, 2);
        badge(2, 2);

        assertEquals(4, shown.size());
        assertEquals(true, shown.get(0));
        assertEquals(true, shown.get(1));
        assertEquals(true, shown.get(2));
        assertEquals(false, shown.get(3));
    }
}
