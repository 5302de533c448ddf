/*
 * Returns a string that identifies the current network: the mobile network key, the Wi-Fi BSSID,
 * or "ethernet". It returns "unkown" when the type is unrecognised, no key is found, or the result
 * is all zeros.
 */
package com.kwai.chat.kwailink.os;

import app.ui.resids.CommonUtils;
import com.kwai.chat.kwailink.os.network.ActiveNetwork;

public class NetworkKeyProvider extends ActiveNetwork {
	public static String getNetworkKey() {
		String result = null;
		if (ActiveNetwork.isMobile()) {
			result = ActiveNetwork.getMobileNetworkKey();
		} else if (ActiveNetwork.isWifi()) {
			result = CommonUtils.getWifiBssid();
		} else if (ActiveNetwork.isEthernet()) {
			result = "ethernet";
		} else {
			CommonUtils.logDebug("Network", "getKey Network(" + ActiveNetwork.getNetworkType() + ") is unkown");
		}
		if ("00:00:00:00:00:00".equals(result)) {
			result = null;
		}

		return (result == null) ? "unkown" : result;
	}
}
