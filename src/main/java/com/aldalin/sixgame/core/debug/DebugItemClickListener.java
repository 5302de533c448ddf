/*
 * Dialog click handler that switches the debug server config to the testing environment, using the
 * string form of the server entry at the clicked position.
 */
package com.aldalin.sixgame.core.debug;

import android.content.DialogInterface;

class DebugItemClickListener implements DialogInterface.OnClickListener {

    DebugItemClickListener(XActivity.DebugMenuAdapter outer) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DebugServerConfig.switchEnvironment(ServerEnvironmentTypeEnum.ENVIRONMENT_TYPE_TESTING, DebugServerConfig.getServerIps()[which].toString());
    }
}
