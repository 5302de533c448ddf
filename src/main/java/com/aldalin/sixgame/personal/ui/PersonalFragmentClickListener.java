/*
 * Routes clicks on the personal fragment's wallet, invite, scan, copy and header views to their
 * screens, each opened from the fragment's base activity. The wallet, invite, face-to-face and
 * scan entries send visitors to login instead. Settings, messages, login and the avatar open for
 * anyone, visitor or not. The base class filters out rapid repeat clicks, and an id that matches
 * no branch does nothing.
 */
package com.aldalin.sixgame.personal.ui;

import android.text.TextUtils;
import android.view.View;

import com.kwai.chat.components.appbiz.click.AvoidFastDoubleClickViewOnClickListener;

import com.aldalin.sixgame.R;
import com.aldalin.sixgame.account.AccountManager;
import com.aldalin.sixgame.util.SixGameUtils;
import com.aldalin.sixgame.core.login.LoginActivity;
import com.aldalin.sixgame.core.permission.PermissionActivity;
import com.aldalin.sixgame.core.permission.PermissionUtils;
import com.aldalin.sixgame.core.share.ShareDialog;
import com.aldalin.sixgame.personal.PersonalManager;
import com.aldalin.sixgame.personal.consts.PersonalConst;
import com.aldalin.sixgame.personal.PersonalGateway;

class PersonalFragmentClickListener extends AvoidFastDoubleClickViewOnClickListener {
    final PersonalFragment fragment;

    PersonalFragmentClickListener(PersonalFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onAvoidFastDoubleClick(View view) {
        // Visitor status is read once per click before branching, so every gated branch acts on
        // the same answer.
        boolean isVisitor = AccountManager.getInstance().isVisitor();
        if (view.getId() == R.id.txt_personal_content_wallet_coincount) {
            // 金币钱包点击
            if (isVisitor) {
                LoginActivity.launch(fragment.getBaseActivity());
            } else {
                // The boolean picks the wallet to open: true from the coin count view here, false
                // from the money count view below.
                PersonalGateway.launchWallet(fragment.getBaseActivity(), true);
            }
        } else if (view.getId() == R.id.txt_personal_content_wallet_moneycount) {
            // 现金钱包点击
            if (isVisitor) {
                LoginActivity.launch(fragment.getBaseActivity());
            } else {
                PersonalGateway.launchWallet(fragment.getBaseActivity(), false);
            }
        } else if (view.getId() == R.id.tv_personal_invite) {
            // 邀请好友
            if (isVisitor) {
                LoginActivity.launch(fragment.getBaseActivity());
            } else {
                InvitationActivity.start(fragment.getBaseActivity());
            }

        } else if (view.getId() == R.id.tv_personal_face2face) {
            // 面对面邀请
            if (isVisitor) {
                LoginActivity.launch(fragment.getBaseActivity());
            } else {
                FacetofaceActivity.start(fragment.getBaseActivity());
            }

        } else if (view.getId() == R.id.tv_personal_scan) {
            // 扫一扫
            if (isVisitor) {
                LoginActivity.launch(fragment.getBaseActivity());
            } else {
                // Scanning needs the camera. Without permission, the permission screen is launched
                // for a result under the CAMERA_CAPTURE request code, and the capture screen is
                // not opened on this click.
                if (PermissionUtils.hasCameraPermission(fragment.getBaseActivity())) {
                    CaptureActivity.start(fragment.getBaseActivity());
                } else {
                    PermissionActivity.launchForResult(fragment.getBaseActivity(), "android.permission.CAMERA", PersonalConst.PermissionReqCode.CAMERA_CAPTURE);
                }
            }

        } else if (view.getId() == R.id.rtv_expand_copy) {
            // 点击复制邀请码
            String inviteCode = PersonalManager.getInstance().getInviteCode();
            // With no invite code there is nothing to copy, so the method returns before touching
            // the clipboard or showing the share dialog.
            if(TextUtils.isEmpty(inviteCode)) {
                return;
            }

            SixGameUtils.copyToClipboard(inviteCode);
            // The share dialog opens only after the code has been copied. Back or a touch outside
            // the dialog closes it.
            ShareDialog dialog = new ShareDialog(fragment.getBaseActivity());
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else if (view.getId() == R.id.iv_personal_header_setting) {
            // 设置
            SettingActivity.startActivity(fragment.getBaseActivity());
        } else if (view.getId() == R.id.iv_personal_header_message) {
            // 消息
            MsgCenterActivity.start(fragment.getBaseActivity());
        } else if (view.getId() == R.id.rtv_personal_header_login) {
            // 登录按钮
            LoginActivity.launch(fragment.getBaseActivity());
        } else if (view.getId() == R.id.sdv_personal_header_avatar || view.getId() == R.id.sdv_expand_avatar) {
            // 头像修改
            ProfileEditActivity.startActivity(fragment.getBaseActivity());
        }
    }

}
