package com.kwai.chat.kwailink.os;

import app.ui.resids.CommonUtils;
import com.kwai.chat.kwailink.os.network.NetworkInfo2;

public class NetworkKeyProvider extends NetworkInfo2 {
	/**
	 * Returns the mobile key, the Wi-Fi BSSID or "ethernet". An all-zero BSSID and unknown network
	 * types both yield "unkown".
	 */
	public static String getNetworkKey() {
		String result = null;
		if (NetworkInfo2.isMobile()) {
			result = NetworkInfo2.getMobileNetworkKey();
		} else if (NetworkInfo2.isWifi()) {
			result = CommonUtils.getWifiBssid();
		} else if (NetworkInfo2.isEthernet()) {
			result = "ethernet";
		} else {
			CommonUtils.logDebug("Network", "getKey Network(" + NetworkInfo2.getNetworkType() + ") is unkown");
		}
		if ("00:00:00:00:00:00".equals(result)) {
			result = null;
		}

		return (result == null) ? "unkown" : result;
	}
}
