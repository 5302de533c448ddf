/*
 * Describes one server address: an IP and port, an optional proxy IP and port, a transport
 * protocol number and a server type number. It can be built directly or from JSON, and it writes
 * back to JSON under the keys serverIp, serverPort, proxyIp, proxyPort, protocol and serverType.
 * toString shows the protocol and type by name through SessionRouteNames.
 */
package com.kwai.chat.kwailink.session;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.kwai.chat.kwailink.data.Describable;
import com.kwai.chat.kwailink.debug.DebugLogger;

public class ServerEndpoint implements Describable {

    private int port;
    private int proxyPort;
    private int protocol;

    private String ip;
    private String proxyIp;

    private int serverType;  //服务器类型

    public ServerEndpoint() {
    }

    public void setIp(String aIp) {
        ip = aIp;
    }

    public int getProtocol() {
        return protocol;
    }

    public String getProxyIp() {
        return proxyIp;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public int getServerType() {
        return serverType;
    }

    /**
     * False for both a null and an empty IP.
     */
    public boolean hasIp(){
        return !TextUtils.isEmpty(ip);
    }

    public JSONObject toJson() {
        JSONObject objServerJson = new JSONObject();
        try {
            // A null or empty IP or proxy IP is left out of the JSON, and reading the JSON back
            // yields null for it.
            if(!TextUtils.isEmpty(ip)) {
                objServerJson.put("serverIp", ip);
            }
            // Ports are always written, as 0 when unset.
            objServerJson.put("serverPort", port);

            if(!TextUtils.isEmpty(proxyIp)) {
                objServerJson.put("proxyIp", proxyIp);
            }
            objServerJson.put("proxyPort", proxyPort);

            objServerJson.put("protocol", protocol);
            objServerJson.put("serverType", serverType);
        } catch (JSONException e) {
            DebugLogger.errorCause("", e);
        }
        return objServerJson;
    }

    public String toJsonString() {
        return toJson().toString();
    }

    @Override
    public String toString() {
        StringBuilder sbEndpoint = new StringBuilder();
        sbEndpoint.append("[ ");
        sbEndpoint.append("sIP=");
        sbEndpoint.append(ip);
        sbEndpoint.append(", sPort=");
        sbEndpoint.append(port);
        sbEndpoint.append(", pIP=");
        sbEndpoint.append(proxyIp);
        sbEndpoint.append(", pPort=");
        sbEndpoint.append(proxyPort);
        sbEndpoint.append(", protocol=");
        sbEndpoint.append(SessionRouteNames.getTransportName(protocol));
        sbEndpoint.append(", type=");
        sbEndpoint.append(SessionRouteNames.getSourceName(serverType));
        sbEndpoint.append(" ]");
        return sbEndpoint.toString();
    }

    /**
     * Json格式为{"serverIp":"","serverPort":80,"proxyIp":"","proxyPort":0,"protocol":0,
     * "serverType":0}。
     */
    public ServerEndpoint(String jsonString) {
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject objJson = new JSONObject(jsonString);
                // A null fallback makes a missing key give null rather than an empty string; the
                // int fields fall back to 0.
                ip = objJson.optString("serverIp", null);
                port = objJson.optInt("serverPort");
                proxyIp = objJson.optString("proxyIp", null);
                proxyPort = objJson.optInt("proxyPort");
                protocol = objJson.optInt("protocol");
                serverType = objJson.optInt("serverType");
            } catch (JSONException e) {
                DebugLogger.errorCause("", e);
            }
        }
    }

    public int getProxyPort() {
        return proxyPort;
    }

    public ServerEndpoint(String aIp, int aPort, int aProtocol, int aType) {
        ip = aIp;
        port = aPort;
        // Endpoints built this way never have a proxy.
        proxyIp = null;
        proxyPort = 0;
        protocol = aProtocol;
        serverType = aType;
    }
}
