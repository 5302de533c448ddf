package com.aldalin.sixgame.common.upgrade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.json.JsonUtil;
import app.ui.resids.CommonUtils;

import com.aldalin.sixgame.R;
import com.aldalin.sixgame.common.downloadmanager.AppDownloadManager;
import com.aldalin.sixgame.common.downloadmanager.DownloadRecord;
import com.aldalin.sixgame.core.ui.BaseActivity;

import java.io.File;

/**
 * Tells the user about a new version: upgrade (download, asking first when not on Wi-Fi) or
 * later; a forced upgrade has no "later".
 */
public class UpgradeTipActivity extends BaseActivity {

    static final String EXTRA_UPGRADE_INFO = "extra_upgrade_info";

    UpgradeInfo upgradeInfo;
    /**
     * Download status of the apk when the screen opened (see DownloadStatus); 0 when none.
     */
    int tipType;
    ConnectivityReceiver connectivityReceiver;

    public static void start(Activity context, UpgradeInfo upgradeInfo) {
        if (context == null || upgradeInfo == null) {
            return;
        }
        Intent intent = new Intent(context, UpgradeTipActivity.class);
        intent.putExtra(EXTRA_UPGRADE_INFO, JsonUtil.toJson(upgradeInfo));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        upgradeInfo = JsonUtil.fromJson(getIntent().getStringExtra(EXTRA_UPGRADE_INFO), UpgradeInfo.class);
        if (upgradeInfo == null) {
            finish();
            return;
        }
        setContentLayout(R.layout.activity_upgrade_tip);
        if (CommonUtils.isWifiNetwork(this)) {
            upgradeInfo.setNonWifiDownloadPermit(true);
        }
        DownloadRecord record = UpgradeManager.buildDownloadTask(upgradeInfo);
        DownloadRecord latest = com.aldalin.sixgame.common.downloadmanager.DownloadRecordHelper
                .queryByDownloadId(record.getDownloadId());
        tipType = latest != null ? latest.getDownloadStatus() : 0;

        ((TextView) findView(R.id.tv_upgrade_title)).setText(upgradeInfo.getTitle());
        ((TextView) findView(R.id.tv_upgrade_desc)).setText(upgradeInfo.getDesc());
        findView(R.id.btn_upgrade_proceed).setOnClickListener(new ProceedUpgradeClickListener(this));
        View cancel = findView(R.id.btn_upgrade_cancel);
        cancel.setOnClickListener(new CancelUpgradeListener(this));
        cancel.setVisibility(upgradeInfo.isForceUpgrade() ? View.GONE : View.VISIBLE);
        findView(R.id.btn_upgrade_non_wifi).setOnClickListener(new NonWifiDownloadClickListener(this));
    }

    /**
     * True when the apk is already here and whole: it is handed to the installer instead.
     */
    boolean shouldSkipDownload() {
        File apk = new File(UpgradeManager.getFinalPath(upgradeInfo));
        if (apk.exists() && UpgradeManager.isApkValid(apk.getAbsolutePath(), upgradeInfo)) {
            startActivity(UpgradeManager.buildInstallIntent(apk));
            return true;
        }
        return false;
    }

    void startDownload() {
        UpgradeManager.ensureApkDir();
        DownloadRecord record = UpgradeManager.buildDownloadTask(upgradeInfo);
        record.setExtra("ShowNotification");
        upgradeInfo.setHasTryDownload(true);
        UpgradeManager.getInstance().saveUpgradeInfo(upgradeInfo);
        AppDownloadManager.getInstance().startDownloadIfSpaceAvailable(record, this);
    }

    void showNonWifiConfirm() {
        findView(R.id.layout_upgrade_non_wifi).setVisibility(View.VISIBLE);
        findView(R.id.btn_upgrade_proceed).setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        if (upgradeInfo != null && upgradeInfo.isForceUpgrade()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (connectivityReceiver != null) {
            try {
                unregisterReceiver(connectivityReceiver);
            } catch (IllegalArgumentException e) {
                // not registered
            }
            connectivityReceiver = null;
        }
        super.onDestroy();
    }
}
