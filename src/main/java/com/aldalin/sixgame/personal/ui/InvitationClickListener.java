/*
 * Handles the invite button and the invite-code copy control on the invitation screen, chosen by
 * view id; any other id does nothing.
 */
package com.aldalin.sixgame.personal.ui;

import android.text.TextUtils;
import android.view.View;

import com.aldalin.sixgame.R;
import com.aldalin.sixgame.core.share.ShareDialog;
import com.aldalin.sixgame.core.share.ShareInfoDialog;
import com.aldalin.sixgame.personal.PersonalManager;
import com.aldalin.sixgame.util.SixGameUtils;

class InvitationClickListener implements View.OnClickListener {
    final InvitationActivity activity;

    InvitationClickListener(InvitationActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_invite_btn) {
            // The share title comes from the personal_invitation_share_title resource; the other
            // two arguments are fixed.
            ShareInfoDialog.showWithFaceToFace(this.activity, this.activity.getResources().getString(R.string.personal_invitation_share_title), 2, "");
        } else if (view.getId() == R.id.img_invitation_invitecode_copy) {
            String inviteCode = PersonalManager.getInstance().getInviteCode();
            // A null or empty invite code skips both the clipboard copy and the dialog.
            if (!TextUtils.isEmpty(inviteCode)) {
                SixGameUtils.copyToClipboard(inviteCode);
                // The ShareDialog is shown only after the code is on the clipboard, and it can be
                // closed with back or by touching outside it.
                ShareDialog dialog = new ShareDialog(this.activity);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        }

    }
}
