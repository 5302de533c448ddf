/*
 * Shows the settings list: onCreate builds seven SettingItem entries, each a label with an action
 * key such as action_edit, and hands them to a SettingAdapter whose clicks go to
 * SettingItemClickListener. The title bar's left icon goes to BackClickListener, while taps on the
 * title bar itself go to SettingTapListener, which keeps its count in lastTapTime and tapCount.
 * getCacheSize reports the size of the image disk caches as text.
 */
package com.aldalin.sixgame.personal.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import app.context.AppContext;
import app.log.Logger;
import app.statusbar.StatusBarUtils;

import com.kwai.chat.components.commonview.baseview.BaseRecyclerView;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.core.ui.BaseActivity;
import com.aldalin.sixgame.core.ui.titlebar.TitleBarStyleA;
import com.aldalin.sixgame.personal.adapter.SettingAdapter;
import com.aldalin.sixgame.personal.model.SettingItem;
import com.facebook.imagepipeline.core.ImagePipelineFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends BaseActivity {

    /**
     * Time in ms of the previous title-bar tap, 0 until the first tap; read and written by
     * SettingTapListener.
     */
    protected long lastTapTime = 0;

    /**
     * Quick consecutive taps counted so far; SettingTapListener raises and resets it.
     */
    protected int tapCount = 0;

    private BaseRecyclerView recyclerView;

    private SettingAdapter adapter;

    private SettingAdapter.OnSettingClickListener adapterListener = new SettingItemClickListener(this);

    private List<SettingItem> items;

    private TitleBarStyleA titleBar;

    final String getCacheSize() {
        final long mainCacheSize = ImagePipelineFactory.getInstance().getMainFileCache().getSize();
        final long smallCacheSize = ImagePipelineFactory.getInstance().getSmallImageFileCache().getSize();
        // Sums the main and small image disk caches in bytes; for example 1048576 plus 524288 is
        // 1572864 bytes, which becomes "1.5" after dividing by 1024 twice and formatting to one
        // decimal.
        final long size = mainCacheSize + smallCacheSize;
        final DecimalFormat formatter = new DecimalFormat("0.0");
        final String megabytes = formatter.format(size / 1024.0 / 1024.0);
        // The megabyte string is filled into the personal_setting_cache_size resource string.
        return AppContext.getContext().getString(R.string.personal_setting_cache_size, megabytes);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentLayout(R.layout.personal_activity_setting);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, false);
        recyclerView = findViewById(R.id.rv_personal_setting);
        titleBar = findViewById(R.id.title_bar);
        adapter = new SettingAdapter(this, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setListener(this.adapterListener);

        titleBar.getTitleView().setText(getResources().getString(R.string.personal_setting_title));
        titleBar.getLeftIcon().setOnClickListener(new BackClickListener(this));
        this.titleBar.setOnClickListener(new SettingTapListener(this));

        // Capacity 7 matches the seven entries added below.
        this.items = new ArrayList(7);
        this.items.add(new SettingItem(getResources().getString(R.string.personal_setting_edit_profile), "action_edit"));

        this.items.add(new SettingItem(getResources().getString(R.string.personal_setting_third_binding), "action_bind"));

        this.items.add(new SettingItem(getResources().getString(R.string.personal_setting_clear_cache), "action_clear"));

        this.items.add(new SettingItem(getResources().getString(R.string.personal_setting_user_service), "action_user_service"));
        this.items.add(new SettingItem(getResources().getString(R.string.personal_setting_user_privacy), "action_user_privacy"));
        // This entry has a null label and the key action_null, and sits between the privacy entry
        // and log off.
        this.items.add(new SettingItem(null, "action_null"));

        this.items.add(new SettingItem(getResources().getString(R.string.personal_setting_log_off), "action_logoff"));

        // The adapter receives the list in a single call once every entry is added.
        adapter.updateItems(this.items);
    }

    public static void startActivity(Context context) {
        Logger.logDebug("SettingActivity", "startActivity");
        try {
            final Intent intent = new Intent(context, SettingActivity.class);

            // Same rule as ProfileEditActivity: non-Activity contexts need FLAG_ACTIVITY_NEW_TASK,
            // and failures are only logged.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.logError(e);
        }
    }
}
