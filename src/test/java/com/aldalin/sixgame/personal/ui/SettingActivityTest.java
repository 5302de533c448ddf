package com.aldalin.sixgame.personal.ui;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aldalin.sixgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.context.AppContext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings list shows its rows, and the bind row opens account
 * binding.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingActivityTest {

    @Test
    public void bindRowOpensAccountBinding() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app, app);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_personal_setting);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals(7, list.getAdapter().getItemCount());
        View bindRow = null;
        String bindTitle = activity.getString(R.string.personal_setting_third_binding);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_setting_title);
            if (title != null && bindTitle.contentEquals(title.getText())) {
                bindRow = list.getChildAt(i);
            }
        }
        assertNotNull(bindRow);
        bindRow.performClick();

        assertEquals(AccountBindActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
