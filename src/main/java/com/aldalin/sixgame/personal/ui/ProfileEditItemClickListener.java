/*
 * Routes taps on the profile edit rows by view id. Avatar opens a choice dialog with the album
 * entry; name opens the text editor with the current name; gender opens a male/female choice;
 * birthday opens the date picker. Each branch reports its own code, 1 to 4, through reportUpdate,
 * and other ids are ignored.
 */
package com.aldalin.sixgame.personal.ui;

import android.view.View;

import com.aldalin.sixgame.R;
import com.aldalin.sixgame.core.ui.TextEditorActivity;

import java.util.ArrayList;
import java.util.List;

class ProfileEditItemClickListener implements View.OnClickListener {

    final ProfileEditActivity activity;

    ProfileEditItemClickListener(final ProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_avatar) {
            List<String> data = new ArrayList<>();
            data.add(activity.getString(R.string.personal_photo_ablum));
            // Avatar and gender share showChoiceDialog; ProfileEditChoiceListener tells them apart
            // only by the chosen item's text.
            activity.showChoiceDialog(data);
            activity.reportUpdate(1);
        } else if (v.getId() == R.id.rl_name) {
            TextEditorActivity.start(activity, activity.profile.getName()
                    , activity.getResources().getString(R.string.personal_setting_edit_name)
                    , 12
                    , false
                    , null
                    , true
                    , null
                    , 10004);
            activity.reportUpdate(2);
        } else if (v.getId() == R.id.rl_gender) {
            List<String> data = new ArrayList<>();
            data.add(activity.getString(R.string.gender_male));
            data.add(activity.getString(R.string.gender_female));
            activity.showChoiceDialog(data);
            activity.reportUpdate(3);
        } else if (v.getId() == R.id.rl_birthday) {
            activity.showBirthdayPicker();
            activity.reportUpdate(4);
        }
    }
}
