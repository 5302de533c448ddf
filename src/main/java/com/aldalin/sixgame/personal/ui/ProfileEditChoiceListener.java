/*
 * Handles a choice from the bottom list dialog on the profile edit screen by comparing its text
 * with localized strings. Male sets gender 1 and female sets gender 2, each also updating the
 * label. The album entry opens the photo picker, tagged with the activity's hash code. Any other
 * text changes nothing, and dismissLoading runs in every case.
 */
package com.aldalin.sixgame.personal.ui;

import android.text.TextUtils;

import com.aldalin.sixgame.R;
import com.aldalin.sixgame.core.ui.photopicker.PhotoPickerActivity;

class ProfileEditChoiceListener implements BottomListDialog.ItemSelectListener {

    final ProfileEditActivity activity;

    ProfileEditChoiceListener(ProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(String item) {
        if (TextUtils.equals(item, activity.getString(R.string.gender_male))) {
            activity.genderText.setText(R.string.gender_male);
            activity.profile.setGender(1);
        } else if (TextUtils.equals(item, activity.getString(R.string.gender_female))) {
            activity.genderText.setText(R.string.gender_female);
            activity.profile.setGender(2);
        } else if (TextUtils.equals(item, activity.getString(R.string.personal_photo_ablum))) {
            PhotoPickerActivity.start(activity, String.valueOf(activity.hashCode()));
        }
        activity.dismissLoading();
    }
}
