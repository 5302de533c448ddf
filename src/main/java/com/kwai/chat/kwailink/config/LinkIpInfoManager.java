/*
 * Keeps, per server key, the backup IP list, the backup host, the port list, and the optimum and
 * recent servers for each network, caching each in memory after loading it lazily from a private
 * SharedPreferences file. Each setter writes the new value back as JSON. Every stored entry is
 * named by buildKey from a fixed prefix plus the current server key, so setServerKey must come
 * before reads and writes. It drops the in-memory copies, so the next getter reloads under the new
 * key. When nothing usable is stored, getters fall back to the default server info or, for ports,
 * to a fixed list.
 */
package com.kwai.chat.kwailink.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.kwai.chat.components.utils.StringUtils;
import com.kwai.chat.kwailink.base.AppContextHolder;
import com.kwai.chat.kwailink.debug.DebugLogger;
import com.kwai.chat.kwailink.os.NetworkKeyProvider;
import com.kwai.chat.kwailink.session.OptimumServerInfo;
import com.kwai.chat.kwailink.session.RecentServerProfile;
import com.kwai.chat.kwailink.session.ServerEndpoint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：维护IP列表的逻辑层
 */
public class LinkIpInfoManager {
    private final static String TAG = "LinkIpInfoMgr";

    /**
     * Fallback source for the getters when storage yields nothing; may stay null, in which case
     * the getters return null, empty or built-in values.
     */
    private KwaiLinkDefaultServerInfo defaultServerInfo = null;

    /**
     * Null means not loaded yet for the current server key; the getter loads it on first use.
     */
    private List<ServerEndpoint> backupIpProfiles = null;

    private ServerEndpoint backupHostProfile = null;

    private List<Integer> ports = null;

    /**
     * Keyed by the network key from NetworkKeyProvider; null means not loaded yet.
     */
    private ConcurrentHashMap<String, OptimumServerInfo> optimumServers = null;

    private ConcurrentHashMap<String, RecentServerProfile> recentServers = null;

    /**
     * Suffix for every preference key; null or empty makes buildKey use the bare prefix.
     */
    private String serverKey = null;

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile LinkIpInfoManager instance;

    private LinkIpInfoManager() {

    }

    public static LinkIpInfoManager getInstance() {
        if (instance == null) {
            synchronized (LinkIpInfoManager.class) {
                if (instance == null) {
                    instance = new LinkIpInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Parses a stored JSON array of objects holding a network key and a RecentServerProfile's
     * serialized text. Entries with an empty key or value are skipped. Returns null when nothing
     * is stored. A parse error is logged, and the map built so far is returned, holding only the
     * entries before the failure. Locks the class object, the same lock the static synchronized
     * save methods hold, so loads and saves never interleave.
     */
    private static ConcurrentHashMap<String, RecentServerProfile> loadRecentServers(String key) {
        synchronized (LinkIpInfoManager.class) {
            String json = readPreference(buildKey("recently_servers", key));
            ConcurrentHashMap<String, RecentServerProfile> recentServers = null;
            try {
                if (!TextUtils.isEmpty(json)) {
                    recentServers = new ConcurrentHashMap<>();
                    JSONArray array = new JSONArray(json);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        if (null != object) {
                            String k = object.getString("key");
                            String v = object.getString("value");
                            if(!TextUtils.isEmpty(k) && !TextUtils.isEmpty(v)){
                                RecentServerProfile serverInfo = new RecentServerProfile(v);
                                recentServers.put(k, serverInfo);
                            }
                        }
                    }

                }
            } catch (Throwable e) {
                DebugLogger.error(TAG, "loadOptimumServers exception " + e.getMessage());
            }
            return recentServers;
        }
    }

    /**
     * 获得当前的backupHost
     */
    private synchronized ServerEndpoint getCurrentBackupHost() {
        if (backupHostProfile == null) {
            //从SP中获得
            backupHostProfile = loadBackupHost(serverKey);
        }

        if (backupHostProfile == null || !backupHostProfile.hasIp()) {
            //如有SP中获得失败看下默认值
            if (defaultServerInfo != null) {
                return defaultServerInfo.getDefaultBackupHostServerProfile();
            } else {
                return null;
            }
        }
        return backupHostProfile;
    }

    /**
     * Only the cached values are reset; serverKey and defaultServerInfo are kept, and persisted
     * data is untouched.
     */
    private synchronized void clearCache() {
        this.backupIpProfiles = null;
        this.backupHostProfile = null;
        this.ports = null;
        this.optimumServers = null;
        this.recentServers = null;
    }

    public void setDefaultServerInfo(KwaiLinkDefaultServerInfo info) {
        defaultServerInfo = info;
    }

    /**
     * Null and empty are treated as the same key, so isSameKey(null) is true when serverKey is "".
     */
    public boolean isSameKey(String key) {
        return StringUtils.nullToEmpty(key).equals(StringUtils.nullToEmpty(this.serverKey));
    }

    /**
     * Data already persisted under the old key stays in storage and is read again if that key is
     * set later.
     */
    public synchronized void setServerKey(String key) {
        clearCache();
        this.serverKey = key;
    }

    /**
     * A null load result leaves the field null, so a later call retries storage. If the stored
     * list is empty and no default info is set, the empty or null cached value is returned.
     */
    public synchronized List<ServerEndpoint> getBackupIpList() {
        if (this.backupIpProfiles == null) {
            this.backupIpProfiles = loadBackupIps(serverKey);

        }

        if (this.backupIpProfiles == null || backupIpProfiles.isEmpty()) {
            if (defaultServerInfo != null) {
                return defaultServerInfo.getDefaultBackupIpServerProfileList();
            }
        }
        return this.backupIpProfiles;
    }


    /**
     * After this returns, optimumServers is non-null on every path, including the catch block.
     * setOptimumIpList relies on that when it puts into the map. When nothing is stored, an empty
     * map is installed and null is returned without reading the network key. An empty network key
     * also yields null.
     */
    public synchronized OptimumServerInfo getOptimumServer() {
        try {
            if (optimumServers == null) {
                optimumServers = loadOptimumServers(serverKey);
                if (optimumServers == null) {
                    optimumServers = new ConcurrentHashMap<>();
                    return null;
                }
            }
            String key = NetworkKeyProvider.getNetworkKey();
            DebugLogger.verbose(TAG, "get optimum server list");
            if (!TextUtils.isEmpty(key)) {
                return optimumServers.get(key);
            }
        } catch (Throwable e) {
            if (optimumServers == null) {
                optimumServers = new ConcurrentHashMap<String, OptimumServerInfo>();
            }
        }
        return null;
    }

    /**
     * Same loading and null rules as getOptimumServer, applied to recent servers. addRecentServer
     * depends on recentServers being non-null afterwards.
     */
    public synchronized RecentServerProfile getRecentServer() {
        try {
            if (recentServers == null) {
                recentServers = loadRecentServers(serverKey);
                if (recentServers == null) {
                    recentServers = new ConcurrentHashMap<String, RecentServerProfile>();
                    return null;
                }
            }
            String key = NetworkKeyProvider.getNetworkKey();
            DebugLogger.verbose(TAG, "get recently server list");
            if (!TextUtils.isEmpty(key)) {
                return recentServers.get(key);
            }
        } catch (Throwable e) {
            if (recentServers == null) {
                recentServers = new ConcurrentHashMap<String, RecentServerProfile>();
            }
        }
        return null;
    }

    /**
     * Consults only the in-memory backup host and never loads it from storage. Until
     * getBackupHostName or setBackupHost fills the field, only the defaults are checked. The
     * comparison ignores case.
     */
    public boolean isBackupHost(String serverHost) {
        if (backupHostProfile != null && backupHostProfile.getIp() != null) {
            return backupHostProfile.getIp().equalsIgnoreCase(serverHost);
        } else {
            // 检查预定义的备份主机
            if (defaultServerInfo != null) {
                return defaultServerInfo.isDefaultBackupHost(serverHost);
            } else {
                return false;
            }
        }
    }


    /**
     * A missing stored list is replaced by an empty one, so storage is read once per server key.
     * An empty list then means defaults: the default info's array, or 443, 80, 14000 without it. A
     * stored "[8080,443]" yields {8080, 443}.
     */
    public synchronized int[] getPorts() {
        int[] portarray = null;
        if (ports == null) {
            ports = loadRemotePorts(serverKey);
            if (ports == null) {
                ports = new ArrayList<Integer>();
            }
        }

        if (ports == null || ports.isEmpty()) {
            if (defaultServerInfo != null) {
                portarray = defaultServerInfo.getPortArray();
            } else {
                portarray = new int[]{443, 80, 14000};
            }
        } else {
            portarray = new int[ports.size()];
            for (int i = 0; i < ports.size(); i++) {
                portarray[i] = ports.get(i);
            }
        }
        return portarray;
    }

    /**
     * Returns "" instead of null when neither storage nor defaults give a host.
     */
    public String getBackupHostName() {
        ServerEndpoint currentBackupHost = getCurrentBackupHost();
        if (currentBackupHost != null) {
            return currentBackupHost.getIp();
        }
        return "";
    }

    /**
     * Null or empty input is ignored and keeps the previous ports. The caller's list object is
     * stored as is, not copied.
     */
    public synchronized void setPorts(List<Integer> ports) {
        if (ports != null && !ports.isEmpty()) {
            this.ports = ports;
            savePorts(this.ports, serverKey);
        }
    }

    /**
     * getOptimumServer is called first for two reasons: it guarantees the map exists, and it
     * reuses the current network's entry. That entry is updated in place with the new list and
     * timestamp, and the whole map is then rewritten to storage. With an empty network key nothing
     * is stored, although an existing entry has already been changed in memory.
     */
    public synchronized void setOptimumIpList(List<ServerEndpoint> optimumServerInfos) {
        if (optimumServerInfos != null && !optimumServerInfos.isEmpty()) {
            OptimumServerInfo serverInfo = getOptimumServer();
            if (serverInfo == null) {
                serverInfo = new OptimumServerInfo();
            }
            serverInfo.setServerList(optimumServerInfos);
            serverInfo.setTimestamp(System.currentTimeMillis());
            String key = NetworkKeyProvider.getNetworkKey();
            if (!TextUtils.isEmpty(key)) {
                optimumServers.put(key, serverInfo);
                saveOptimumServers(optimumServers, serverKey);
            } else {
                DebugLogger.verbose(TAG, "set optimum server list, but key is null");
            }
        }
    }

    /**
     * Returns an empty ServerEndpoint, never null, when nothing is stored or parsing fails.
     */
    private static ServerEndpoint loadBackupHost(String key) {
        synchronized (LinkIpInfoManager.class) {
            String json = readPreference(buildKey("backup_host", key));
            ServerEndpoint profile = new ServerEndpoint();
            try {
                if (!TextUtils.isEmpty(json)) {
                    profile = new ServerEndpoint(json);
                }
            } catch (Throwable e) {
                DebugLogger.error(TAG, "loadRemoteBackupHost exception " + e.getMessage());
            }
            return profile;
        }
    }

    /**
     * Returns "" both for a missing key and on any failure; every loader treats "" as nothing
     * stored.
     */
    private static String readPreference(String key) {
        DebugLogger.info(TAG, "getValue key=" + key);
        try {
            SharedPreferences preferences = AppContextHolder.getInstance().getSharedPreferences("kwailink_ip_info", Context.MODE_PRIVATE);
            return preferences.getString(key, "");
        } catch (Throwable e) {
            DebugLogger.error(TAG, "getValue exception " + e.getMessage());
            return "";
        }
    }

    /**
     * Each array element must be an int. A bad element stops parsing and keeps the earlier ones,
     * so "[443,\"x\"]" yields [443].
     */
    private static List<Integer> loadRemotePorts(String key) {
        synchronized (LinkIpInfoManager.class) {
            String json = readPreference(buildKey("remote_ports", key));
            List<Integer> listValue = null;
            try {
                if (!TextUtils.isEmpty(json)) {
                    listValue = new ArrayList<Integer>();
                    JSONArray array = new JSONArray(json);
                    for (int i = 0; i < array.length(); i++) {
                        int intValue = array.getInt(i);
                        listValue.add(intValue);
                    }
                }
            } catch (Throwable e) {
                DebugLogger.error(TAG, "loadRemotePorts exception " + e.getMessage());
            }
            return listValue;
        }
    }

    /**
     * Each element is read as a string and parsed into a ServerEndpoint. Empty strings are
     * skipped. A failure keeps the endpoints parsed before it.
     */
    private static List<ServerEndpoint> loadBackupIps(String key) {
        synchronized (LinkIpInfoManager.class) {
            String json = readPreference(buildKey("backup_ip", key));
            List<ServerEndpoint> listValue = null;
            try {
                if (!TextUtils.isEmpty(json)) {
                    listValue = new ArrayList<ServerEndpoint>();
                    JSONArray array = new JSONArray(json);
                    for (int i = 0; i < array.length(); i++) {
                        String temp = array.getString(i);
                        if (!TextUtils.isEmpty(temp)) {
                            listValue.add(new ServerEndpoint(temp));
                        }
                    }
                }
            } catch (Throwable e) {
                DebugLogger.error(TAG, "loadBackupIp exception " + e.getMessage());
            }
            return listValue;
        }
    }

    /**
     * Same array-of-objects format and failure behaviour as loadRecentServers, with
     * OptimumServerInfo values.
     */
    private static ConcurrentHashMap<String, OptimumServerInfo> loadOptimumServers(String key) {
        synchronized (LinkIpInfoManager.class) {
            String json = readPreference(buildKey("opt_servers", key));
            ConcurrentHashMap<String, OptimumServerInfo> optimumServers = null;
            try {
                if (!TextUtils.isEmpty(json)) {
                    optimumServers = new ConcurrentHashMap<String, OptimumServerInfo>();
                    JSONArray array = new JSONArray(json);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        if (null != object) {
                            String k = object.getString("key");
                            String v = object.getString("value");
                            if (!TextUtils.isEmpty(k) && !TextUtils.isEmpty(v)) {
                                OptimumServerInfo serverInfo = new OptimumServerInfo(v);
                                optimumServers.put(k, serverInfo);
                            }
                        }
                    }

                }
            } catch (Throwable e) {
                DebugLogger.error(TAG, "loadOptimumServers exception " + e.getMessage());
            }
            return optimumServers;
        }
    }

    /**
     * Clears the whole preferences file, so data for every server key is removed, not only the
     * current one.
     */
    private static void clearPreferences() {
        DebugLogger.info(TAG, "deleteAllSP");
        try {
            Context context = AppContextHolder.getInstance();
            SharedPreferences preferences = context.getSharedPreferences("kwailink_ip_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            editor.commit();
        } catch (Throwable e) {
            DebugLogger.error(TAG, "deleteAllSP exception " + e.getMessage());
        }
    }

    /**
     * Null or empty input is ignored. A non-empty list replaces the cache and is persisted under
     * the current server key.
     */
    public synchronized void setBackupIpList(List<ServerEndpoint> backupIps) {
        if (backupIps != null && !backupIps.isEmpty()) {
            this.backupIpProfiles = backupIps;
            saveBackupIps(this.backupIpProfiles, serverKey);
        }
    }

    /**
     * Mirrors setOptimumIpList. getRecentServer loads the map and supplies any existing entry,
     * which is overwritten with the new server and time. The entry is stored only if the network
     * key is non-empty.
     */
    public synchronized void addRecentServer(ServerEndpoint recentIp) {
        if (recentIp != null) {
            RecentServerProfile serverInfo = getRecentServer();
            if (serverInfo == null) {
                serverInfo = new RecentServerProfile();
            }
            serverInfo.setRecentlyServer(recentIp);
            serverInfo.setTimestamp(System.currentTimeMillis());
            String key = NetworkKeyProvider.getNetworkKey();
            if (!TextUtils.isEmpty(key)) {
                recentServers.put(key, serverInfo);
                saveRecentServers(recentServers, serverKey);
            } else {
                DebugLogger.verbose(TAG, "set recently server list, but key is null");
            }

        }
    }

    /**
     * Null is ignored. Setting the host also makes isBackupHost compare against it.
     */
    public synchronized void setBackupHost(ServerEndpoint backupHost) {
        if (backupHost != null) {
            this.backupHostProfile = backupHost;
            saveBackupHost(this.backupHostProfile, serverKey);
        }
    }

    /**
     * Static synchronized methods lock the class object, as the load methods' blocks do. With key
     * "abc", the list [443, 80] is written as "[443,80]" under "remote_ports_abc".
     */
    private static synchronized void savePorts(List<Integer> ports, String key) {
        if (null != ports && !ports.isEmpty()) {
            JSONArray array = new JSONArray();
            Iterator<Integer> it = ports.iterator();
            while (it.hasNext()) {
                array.put(it.next().intValue());
            }
            writePreference(buildKey("remote_ports", key), array.toString());
        }
    }

    /**
     * Entries with a null value or empty key, and any that fail to serialize, are left out. An
     * empty map writes "[]", which loads back as an empty map rather than null.
     */
    private static synchronized void saveRecentServers(ConcurrentHashMap<String, RecentServerProfile> servers, String key) {
        if (null != servers) {
            JSONArray array = new JSONArray();
            for (Map.Entry<String, RecentServerProfile> entry : servers.entrySet()) {
                if (null != entry && null != entry.getValue() && !TextUtils.isEmpty(entry.getKey())) {
                    JSONObject object = new JSONObject();

                    try {
                        object.put("key", entry.getKey());
                        object.put("value", entry.getValue().toJson());
                        array.put(object);
                    } catch (JSONException e) {
                        continue;
                    }
                }
            }
            writePreference(buildKey("recently_servers", key), array.toString());
        }
    }

    /**
     * Storage is wiped before the cache is cleared, so the next getter finds nothing stored and
     * falls back to defaults.
     */
    public synchronized void reset() {
        clearPreferences();
        clearCache();
    }

    /**
     * Same serialization rules as saveRecentServers, written under the "opt_servers" prefix.
     */
    private static synchronized void saveOptimumServers(ConcurrentHashMap<String, OptimumServerInfo> servers, String key) {
        if (null != servers) {
            JSONArray array = new JSONArray();
            for (Map.Entry<String, OptimumServerInfo> entry : servers.entrySet()) {
                if (null != entry && null != entry.getValue() && !TextUtils.isEmpty(entry.getKey())) {
                    JSONObject object = new JSONObject();

                    try {
                        object.put("key", entry.getKey());
                        object.put("value", entry.getValue().toJson());
                        array.put(object);
                    } catch (JSONException e) {
                        continue;
                    }
                }
            }
            writePreference(buildKey("opt_servers", key), array.toString());
        }
    }

    /**
     * commit writes synchronously. A failure is only logged, so the in-memory value and storage
     * can differ afterwards.
     */
    private static void writePreference(String key, String value) {
        try {
            Context context = AppContextHolder.getInstance();
            SharedPreferences preferences = context.getSharedPreferences("kwailink_ip_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, value);
            editor.commit();
        } catch (Throwable e) {
            DebugLogger.error(TAG, "putValue exception " + e.getMessage());
        }
    }

    /**
     * Empty input writes nothing and keeps the previous stored list. Null endpoints are skipped.
     */
    private static synchronized void saveBackupIps(List<ServerEndpoint> backupIps, String key) {
        if (null != backupIps && !backupIps.isEmpty()) {
            JSONArray array = new JSONArray();
            for (ServerEndpoint backupIp : backupIps) {
                if (null != backupIp) {
                    array.put(backupIp.toJson());
                }
            }
            writePreference(buildKey("backup_ip", key), array.toString());
        }
    }

    private static synchronized void saveBackupHost(ServerEndpoint backupHost, String key) {
        if (backupHost != null) {
            writePreference(buildKey("backup_host", key), backupHost.toJsonString());
        }
    }

    /**
     * buildKey("backup_ip", "abc") gives "backup_ip_abc", while a null or empty key gives
     * "backup_ip".
     */
    private static String buildKey(String prefix, String key) {
        if (TextUtils.isEmpty(key)) {
            return prefix;
        } else {
            return new StringBuilder().append(prefix).append("_").append(key).toString();
        }
    }
}
