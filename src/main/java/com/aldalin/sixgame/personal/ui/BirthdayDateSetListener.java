/*
 * Turns the date picked in the dialog into the profile's integer birthday and updates the age
 * shown on the edit screen. The calendar and date format are passed in and reused on each pick.
 * The formatted text is parsed as an int, so the format must yield digits only.
 */
package com.aldalin.sixgame.personal.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.ui.resids.CommonUtils;

import com.aldalin.sixgame.core.profile.data.Profile;

import java.text.DateFormat;
import java.util.Calendar;

class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {

    final ProfileEditActivity activityRef;
    final Calendar calendar;
    final DateFormat dateFormat;

    BirthdayDateSetListener(final ProfileEditActivity activity, final Calendar calendar, final DateFormat dateFormat) {
        this.activityRef = activity;
        this.calendar = calendar;
        this.dateFormat = dateFormat;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        calendar.set(year, month, dayOfMonth);
        String value = dateFormat.format(calendar.getTime());
        int birthday = CommonUtils.parseIntSafe(value);
        // Any result under 19000101 is replaced by 20000101 before it is stored, whatever the
        // picker returned.
        if (birthday < 19000101) {
            birthday = 20000101;
        }
        activityRef.profile.setBirthday(birthday);
        activityRef.birthdayText.setText(Profile.getAgeStr(activityRef.profile.getBirthday()));
    }
}
