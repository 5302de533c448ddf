/*
 * Lets the user edit avatar, name, gender and birthday on a clone of the account's basic profile,
 * then save it or leave. onCreate fills the four rows from that clone and wires the rows and both
 * title-bar controls to listener classes constructed with this activity. Both confirmExit and
 * saveProfile ask the ProfileEditPresenter through hasChanges whether anything differs before
 * acting. refresh closes the screen with a success toast, hideLoading shows the failure toast, and
 * the presenter is on the event bus only between onCreate and onDestroy.
 */
package com.aldalin.sixgame.personal.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.statusbar.StatusBarUtils;
import app.toast.ToastUtils;
import app.log.Logger;
import app.eventbus.EventBusHelper;

import com.kwai.chat.components.commonview.mydialog.MyDatePickerDialog;
import com.kwai.chat.components.statistics.StatisticsFacade;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.account.AccountManager;
import com.aldalin.sixgame.core.fresco.SixgameDraweeView;
import com.aldalin.sixgame.core.profile.data.BasicProfile;
import com.aldalin.sixgame.core.profile.data.Profile;
import com.aldalin.sixgame.core.profile.enums.GenderTypeEnum;
import com.aldalin.sixgame.core.ui.BaseActivity;
import com.aldalin.sixgame.core.ui.SimpleDialog;
import com.aldalin.sixgame.core.ui.titlebar.TitleBarStyleE;
import com.aldalin.sixgame.personal.view2.SettingsView;
import com.aldalin.sixgame.personal.presenter.ProfileEditPresenter;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class ProfileEditActivity extends BaseActivity implements SettingsView {

    private TitleBarStyleE titleBar;

    private RelativeLayout avatarLayout;

    private RelativeLayout nameLayout;

    private RelativeLayout genderLayout;

    private RelativeLayout birthdayLayout;

    private SixgameDraweeView avatarView;

    private TextView nameText;

    /**
     * genderText, birthdayText, profile, profileService and dialog are package-private, so the
     * listener classes in this package can reach them.
     */
    TextView genderText;

    TextView birthdayText;

    BasicProfile profile;

    /**
     * Decides through hasChanges whether the edited profile differs, and performs the save.
     */
    ProfileEditPresenter profileService;

    /**
     * Bottom choice dialog, built lazily by showChoiceDialog and reused until dismissLoading drops
     * it.
     */
    BottomListDialog dialog;

    /**
     * Receives the bottom dialog's selection; BottomDialogClickListener casts to this exact class.
     */
    BottomListDialog.ItemSelectListener dialogListener = new ProfileEditChoiceListener(this);

    private View.OnClickListener clickListener = new ProfileEditItemClickListener(this);

    // Asks before leaving when the profile has unsaved changes.
    void confirmExit() {
        // With no changes the screen closes at once and no prompt appears.
        if (profileService.hasChanges(profile)) {
            SimpleDialog giveUpDialog = new SimpleDialog(this);
            giveUpDialog.setDismissible(false);
            giveUpDialog.setMessage(getString(R.string.personal_setting_give_up_edit));
            giveUpDialog.setPositiveButtonRes(R.string.personal_setting_give_up, new ProfileEditExitListener(this));
            giveUpDialog.setNegativeButtonRes(R.string.cancel, new ProfileEditDismissListener(this));
            giveUpDialog.show();
        } else {
            finish();
        }
    }

    final void showBirthdayPicker() {
        final Calendar c = Calendar.getInstance();
        final DateFormat format = new SimpleDateFormat("yyyyMMdd");
        // The birthday int is read as yyyyMMdd digits; for example 19900115 parses to 15 January
        // 1990, and the picker opens at year 1990, Calendar.MONTH 0 and day 15.
        String birthDayStr = String.format("%d", profile.getBirthday());

        try {
            c.setTime(format.parse(birthDayStr));
        }catch (ParseException e){
                Logger.logError(e);
        }
        MyDatePickerDialog myDatePickerDialog = new MyDatePickerDialog(this,
                new BirthdayDateSetListener(this, c, format), c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Dates after the current moment cannot be picked.
        myDatePickerDialog.setMaxDate( System.currentTimeMillis() );
        myDatePickerDialog.show();
    }

    @Override
    public void refresh() {
        ToastUtils.showShortRes(R.string.personal_profile_edit_success);

        this.finish();
    }

    public void dismissLoading() {
        // Dismisses and drops the bottom choice dialog, so the next showChoiceDialog builds a new
        // one and sets its listener again.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK, so cancelled results change nothing.
        if (resultCode != -1) {
            return;
        }
        // Request 10004 returns the new name in the extra_text extra; it goes into the profile and
        // onto the screen at once, and reaches the server only through saveProfile.
        if (requestCode == 10004) {
            profile.setName(data.getStringExtra("extra_text"));
            nameText.setText(profile.getName());

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, false);

        this.setContentLayout(R.layout.personal_activity_profile_edit);
        profileService = new ProfileEditPresenter(this);

        titleBar = findViewById(R.id.title_bar);
        titleBar.getRightView().setText(R.string.complete);

        titleBar.getTitleView().setText(getResources().getString(R.string.personal_setting_profile));
        titleBar.getLeftIcon().setOnClickListener(new ProfileEditFirstClickListener(this));
        titleBar.getRightView().setOnClickListener(new ProfileEditSecondClickListener(this));

        avatarLayout = findViewById(R.id.rl_avatar);
        nameLayout = findViewById(R.id.rl_name);
        genderLayout = findViewById(R.id.rl_gender);
        birthdayLayout = findViewById(R.id.rl_birthday);

        // One shared listener handles all four rows.
        avatarLayout.setOnClickListener(this.clickListener);
        nameLayout.setOnClickListener(this.clickListener);
        genderLayout.setOnClickListener(this.clickListener);
        birthdayLayout.setOnClickListener(this.clickListener);

        ((TextView) avatarLayout.findViewById(R.id.tv_avatar)).setText(this.getResources().getString(R.string.personal_setting_edit_avatar));

        ((TextView) nameLayout.findViewById(R.id.tv_title)).setText(getResources().getString(R.string.personal_setting_edit_name));
        ((TextView) genderLayout.findViewById(R.id.tv_title)).setText(getResources().getString(R.string.personal_setting_edit_gender));
        ((TextView) birthdayLayout.findViewById(R.id.tv_title)).setText(getResources().getString(R.string.personal_setting_edit_birthday));

        // Each row layout reuses the ids tv_title and tv_desc, so these lookups go through the
        // row, not the activity.
        avatarView = avatarLayout.findViewById(R.id.img_avatar);
        nameText = nameLayout.findViewById(R.id.tv_desc);
        genderText = genderLayout.findViewById(R.id.tv_desc);
        birthdayText = birthdayLayout.findViewById(R.id.tv_desc);

        try {
            // Edits go to the result of clone(); if getting or cloning the profile throws, a new
            // BasicProfile with birthday 0 and unknown gender is used instead.
            profile = (BasicProfile) AccountManager.getInstance().getBasicProfile().clone();
        } catch (Exception e) {
            profile = new BasicProfile();
            profile.setBirthday(0);
            profile.setGender(GenderTypeEnum.GENDER_UNKNOWN);
        }

        avatarView.setImageUrl(profile.getAvatar());
        nameText.setText(profile.getName());
        // The birthday row shows the text Profile.getAgeStr builds from the birthday, not the raw
        // yyyyMMdd value.
        birthdayText.setText(Profile.getAgeStr(profile.getBirthday()));
        // Any gender that is neither male nor female is shown as unknown.
        String gender = getString(R.string.gender_unknown);
        if (GenderTypeEnum.isMale(profile.getGender())) {
            gender = getString(R.string.gender_male);
        } else if (GenderTypeEnum.isFemale(profile.getGender())) {
            gender = getString(R.string.gender_female);
        }
        genderText.setText(gender);
        // Paired with unregister2 in onDestroy, so the presenter takes bus events only while this
        // activity exists.
        EventBusHelper.register2(this.profileService);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister2(this.profileService);
    }

    public void saveProfile() {
        // An unchanged profile closes the screen without sending any save request.
        if (profileService.hasChanges(profile)) {
            profileService.saveProfile(profile);
        } else {
            finish();
        }
    }

    @Override
    public LifecycleTransformer bindUntilEvent(ActivityEvent event) {
        return super.bindUntilEvent(event);
    }

    public void reportUpdate(int action) {
        // Logs one PROFILE_UPDATE statistics event whose action parameter is the int in decimal,
        // so 2 is sent as "2".
        HashMap<String, String> params = new HashMap<>();
        params.put("action", String.valueOf(action));
        StatisticsFacade.logEvent("PROFILE_UPDATE", params);
    }

    @Override
    public void hideLoading() {
        // Shows the edit-failed toast and touches no view.
        ToastUtils.showShortRes(R.string.personal_profile_edit_failed);
    }

    @Override
    public void showError(String errMsg) {
        if (avatarView != null) {
            avatarView.setImageURI(Uri.parse("file://" + errMsg));
        }
    }

    void showChoiceDialog(List<String> list) {
        // The first call builds the dialog and sets dialogListener; later calls reuse it and only
        // replace the items.
        if (dialog == null) {
            dialog = new BottomListDialog(this);
            dialog.setItems(list);
            dialog.setSelectListener(dialogListener);
        } else {
            dialog.setItems(list);
        }
        dialog.show();
    }

    public static void startActivity(Context context) {
        Logger.logDebug("ProfileEditActivity", "startActivity");
        try {
            final Intent intent = new Intent(context, ProfileEditActivity.class);

            // Starting an activity from a non-Activity context, such as the application, requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.logError(e);
        }
    }
}
