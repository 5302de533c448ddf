/*
 * Stores the most recently used server endpoint along with a timestamp inherited from
 * TimestampedProfile. It converts to and from JSON: the endpoint is kept as a JSON string under
 * recentlyServer and the time is kept under ts.
 */
package com.kwai.chat.kwailink.session;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.kwai.chat.kwailink.debug.DebugLogger;

public class RecentServerProfile extends TimestampedProfile {

    private ServerEndpoint recentlyServer = null;

    public RecentServerProfile() {
    }

    public void setRecentlyServer(ServerEndpoint aEndpoint) {
        recentlyServer = aEndpoint;
    }

    public String toJson() {
        JSONObject objRecentlyTcpServerProfileJson = new JSONObject();
        try {
            // The endpoint is stored as a string rather than a nested object, so reading it back
            // takes a second parse in ServerEndpoint. A null endpoint is written as "".
            objRecentlyTcpServerProfileJson.put("recentlyServer", recentlyServer != null ? recentlyServer.toJsonString() : "");
            objRecentlyTcpServerProfileJson.put("ts", timestamp);
        } catch (JSONException e) {
            // On a JSONException the partly filled object is still turned into a string and
            // returned.
            DebugLogger.errorCause("", e);
        }

        return objRecentlyTcpServerProfileJson.toString();
    }

    @Override
    public String toString() {
        StringBuilder sbEndpoint = new StringBuilder();
        sbEndpoint.append("[recentlyTcpServerProfile = ");
        sbEndpoint.append(recentlyServer);
        sbEndpoint.append(",timeStamp = ");
        sbEndpoint.append(timestamp);
        sbEndpoint.append("]");
        return sbEndpoint.toString();
    }

    public ServerEndpoint getRecentlyServer() {
        return recentlyServer;
    }

    /**
     * Json格式为{"recentlyServer":"{"serverIp":"","serverPort":80,"proxyIp":"","proxyPort":0}",
     * "ts":0}。
     */
    public RecentServerProfile(String jsonString) {
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject objRecentlyTcpServerProfileJson = new JSONObject(jsonString);

                // A missing or empty recentlyServer value leaves the endpoint null.
                String strRecentlyServerJson = objRecentlyTcpServerProfileJson.optString("recentlyServer", "");

                if (!TextUtils.isEmpty(strRecentlyServerJson)){
                    recentlyServer = new ServerEndpoint(strRecentlyServerJson);
                } else{
                    recentlyServer = null;
                }

                // A missing ts value gives 0.
                timestamp = objRecentlyTcpServerProfileJson.optLong("ts");
            } catch (JSONException e) {
                DebugLogger.errorCause("", e);
            }
        }
    }
}
