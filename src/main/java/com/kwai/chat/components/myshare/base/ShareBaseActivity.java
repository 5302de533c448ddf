/*
 * Base activity for share screens. On creation it hides the title bar and reads the share info,
 * platform type, app id and app name from the launching intent. It then calls the subclass's
 * initWithBundle with the saved state, and calls onShareInfoReceived only if share info was
 * present. If the intent is null, neither hook runs.
 */
package com.kwai.chat.components.myshare.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.kwai.chat.components.myshare.base.data.ShareInfo;

public abstract class ShareBaseActivity extends Activity {

    protected static String platformTypeKey = "platform_type";

    protected int platformType;

    protected String appId;

    public String appName;

    protected abstract void initWithBundle(Bundle bundle);

    protected abstract void onShareInfoReceived(ShareInfo shareInfo);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content view is added, so this comes before
        // the subclass hooks.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// no title bar
        Intent data = getIntent();
        if (data == null) {
            return;
        }
        ShareInfo shareInfo = (ShareInfo) data.getSerializableExtra("share_info");
        // A missing extra leaves platformType at 0.
        platformType = data.getIntExtra(platformTypeKey, 0);
        appId = data.getStringExtra("app_id");
        appName = data.getStringExtra("app_name");
        initWithBundle(savedInstanceState);
        if (shareInfo != null) {
            onShareInfoReceived(shareInfo);
        }
    }


}
