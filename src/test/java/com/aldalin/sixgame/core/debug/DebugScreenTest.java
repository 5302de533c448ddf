package com.aldalin.sixgame.core.debug;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.context.AppContext;

import com.aldalin.sixgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The debug screen lists its tools, and the release-channel item shows the channels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DebugScreenTest {

    @Test
    public void listsToolsAndShowsChannel() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app, app);
        XActivity activity = Robolectric.buildActivity(XActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);

        assertEquals(18, list.getAdapter().getItemCount());
        TextView channelRow = (TextView) list.getChildAt(2);
        assertEquals("show release channel", channelRow.getText().toString());
        channelRow.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowToast.getTextOfLatestToast().contains("Real Channel"));
    }
}
