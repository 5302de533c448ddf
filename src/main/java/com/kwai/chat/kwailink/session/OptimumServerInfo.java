package com.kwai.chat.kwailink.session;

import android.text.TextUtils;

import com.kwai.chat.kwailink.debug.DebugLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The best servers the server named for one network (AccessPointsConfig.optimalAps). Stored as
 * {"serverList":["<endpoint json>", ...],"ts":0}.
 */
public class OptimumServerInfo extends TimestampedProfile {

    private List<ServerEndpoint> serverList = new ArrayList<>();

    public OptimumServerInfo() {
    }

    public OptimumServerInfo(String jsonString) {
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject object = new JSONObject(jsonString);
                JSONArray array = object.optJSONArray("serverList");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        serverList.add(new ServerEndpoint(array.getString(i)));
                    }
                }
                timestamp = object.optLong("ts");
            } catch (JSONException e) {
                DebugLogger.errorCause("", e);
            }
        }
    }

    public void setServerList(List<ServerEndpoint> list) {
        serverList = list != null ? new ArrayList<>(list) : new ArrayList<ServerEndpoint>();
    }

    public List<ServerEndpoint> getServerList() {
        return serverList;
    }

    public String toJson() {
        JSONObject object = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            for (ServerEndpoint endpoint : serverList) {
                array.put(endpoint.toJsonString());
            }
            object.put("serverList", array);
            object.put("ts", timestamp);
        } catch (JSONException e) {
            DebugLogger.errorCause("", e);
        }
        return object.toString();
    }
}
