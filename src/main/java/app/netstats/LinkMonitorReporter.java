/*
 * Turns connection results into stored rows and uploads them in batches over HTTP. onLinkInit
 * fills the device, user and endpoint state. onConnectResult hands each event to the worker queue
 * as a PacketSendTask, but only while uid is positive, and resetCounters zeroes uid to stop that.
 * buildRecord snapshots the current state into a MonitorRecord. report stores that record, then at
 * most once per interval reads up to 500 stored rows, posts them through buildReportJson and
 * postJson, and calls MonitorHelper.trimRecords. lastReportTime is the only throttle state, and it
 * moves forward only after a confirmed upload.
 */
package app.netstats;

import android.os.SystemClock;
import android.text.TextUtils;

import app.task.TimedTaskQueue;

import com.kwai.chat.kwailink.base.AppContextHolder;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.kwailink.debug.DebugLogger;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LinkMonitorReporter implements LinkEventListener {
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    private int appId;
    private String channel;
    private long uid;
    private String imei;
    private String appVersion;
    private String sysVersion;
    private String linkVersion;
    /**
     * Holds SystemClock.elapsedRealtime() of the last successful upload. It starts at 0, so the
     * first report after the device has been up longer than the interval uploads at once.
     */
    private long lastReportTime;
    private String monitorUrl;
    private String phoneModel;

    private OkHttpClient httpClient = new OkHttpClient();
    private TimedTaskQueue worker = new TimedTaskQueue("link.monitor", false);

    public LinkMonitorReporter() {
        sysVersion = String.valueOf(android.os.Build.VERSION.SDK_INT);
        AppContextHolder.getClientInfo();
        linkVersion = String.valueOf(20305);
        phoneModel = android.os.Build.MODEL;
    }

    @Override
    public void onConnectSuccess(int cost) {
    }

    @Override
    public void onPacketFlow(PacketData data, int length, boolean isSend) {
    }

    @Override
    public void onConnectResult(String clientIp, String serverIp, int port, String command, int errorCode, int cost, long seqId, int networkType, String netInfo) {
        // events are only recorded while a user is set
        if(uid <= 0) {
            return;
        }
        // Nothing is written here; the event is queued together with a 300000 ms (5 * 60 * 1000,
        // five minutes) value for the task to use.
        worker.post(new PacketSendTask(this, clientIp, serverIp, port, command, errorCode, cost, seqId, networkType, netInfo, 5 * 60 * 1000));
    }

    @Override
    public void resetCounters() {
        // With uid at 0, onConnectResult drops every event until onLinkInit sets a positive uid
        // again; the other stored fields are kept.
        uid = 0;
    }

    @Override
    public void onDisconnect() {
        worker.post(new SessionResetTask(this));
    }

    @Override
    public void onLinkInit(int appId, String channel, String imei, long uid, String appVersion, String monitorUrl) {
        // These values are read later: uid and appVersion by buildRecord, imei, appId and channel
        // by buildReportJson, and monitorUrl by postJson. Until this runs, uid is 0, so
        // onConnectResult records nothing.
        this.appId = appId;
        this.channel = channel;
        this.uid = uid;
        this.imei = imei;
        this.appVersion = appVersion;
        this.monitorUrl = monitorUrl;
    }

    /**
     * Copies the reporter's current user and version state.
     */
    final MonitorRecord buildRecord(String clientIp, String serverIp, int port, String command, int errorCode, int cost, long seqId, int apnType, String apnName) {
        // The no-arg constructor draws recordId from MonitorHelper.nextId, so every call here uses
        // up one id.
        MonitorRecord record = new MonitorRecord();
        record.userId = uid;
        record.appVersion = appVersion;
        record.sysVersion = sysVersion;
        record.linkVersion = linkVersion;
        record.clientIp = clientIp;
        record.serverIp = serverIp;
        record.serverPort = port;
        record.command = command;
        record.errorCode = errorCode;
        record.cost = cost;
        record.seqId = seqId;
        record.apnType = apnType;
        record.apnName = apnName;
        // Wall-clock time goes into the row and is sent as clientTimestamp, while the throttle in
        // report uses elapsedRealtime instead.
        record.timeStamp = System.currentTimeMillis();
        return record;
    }

    /**
     * Stores the record first, then decides whether to upload; a failed insert is only logged, and
     * the upload check still runs. Example with interval 300000: if the last upload was at 1000000
     * ms and now is 1200000, the gap of 200000 is too small and the method returns after storing.
     * At 1300000 the gap equals 300000, so an upload is tried.
     */
    final void report(MonitorRecord reportRecord, int interval) {
        try {
            MonitorDatabase.getInstance().insert(reportRecord, false);
        } catch (Throwable t) {
            DebugLogger.errorCause("LinkMonitorBiz", t);
        }

        // elapsedRealtime does not follow wall-clock changes, so changing the device time neither
        // blocks nor forces an upload.
        long now = SystemClock.elapsedRealtime();
        if(now - lastReportTime < interval) {
            return;
        }

        List<MonitorRecord> reportList = null;
        try {
            // Reads at most 500 rows, highest _id first. On failure reportList stays null, and the
            // upload still goes out with an empty monitorInfos array.
            reportList = MonitorDatabase.getInstance().queryList("_id!=0", null, null, null, "_id DESC ", String.valueOf(500));
        } catch (Throwable t1) {
            DebugLogger.errorCause("LinkMonitorBiz", t1);
        }

        try {
            String jsonBody = buildReportJson(reportList);
            if(postJson(jsonBody)) {
                // Only a reply with code 1 advances the throttle, so after a failed post the next
                // report call tries again.
                lastReportTime = SystemClock.elapsedRealtime();
            }
            // Trimming runs whenever rows were read, whether or not the post succeeded.
            if(reportList != null && !reportList.isEmpty()) {
                MonitorHelper.trimRecords();
            }
        } catch (JSONException je) {
            // postJson catches its own JSONException, so this one comes from buildReportJson and
            // nothing was posted; rows that were read are still trimmed.
            DebugLogger.warn("LinkMonitor", je.toString());
            if(reportList != null && !reportList.isEmpty()) {
                MonitorHelper.trimRecords();
            }
        } catch (Throwable t2) {
            // Any other throwable skips trimming and leaves lastReportTime unchanged.
            DebugLogger.warn("LinkMonitor", t2.toString());
        }
    }

    /**
     * Builds one object holding the device and app fields plus a monitorInfos array with one
     * object per record, several keys renamed (userId to uid, sysVersion to systemVersion, command
     * to cmd, timeStamp to clientTimestamp). A null list gives an empty array. In org.json,
     * putting a null value removes the key, so a null imei or channel is simply absent.
     */
    private String buildReportJson(List<MonitorRecord> records) throws JSONException {
        JSONObject root = new JSONObject();
        root.put("imei", imei);
        root.put("appId", appId);
        root.put("clientType", 2);
        root.put("channel", channel);
        root.put("phoneModel", phoneModel);
        JSONArray infoArray = new JSONArray();
        if(records != null) {
            for (MonitorRecord rec : records) {
                JSONObject obj = new JSONObject();
                obj.put("appVersion", rec.appVersion);
                obj.put("systemVersion", rec.sysVersion);
                obj.put("uid", rec.userId);
                obj.put("kwaiLinkVersion", rec.linkVersion);
                obj.put("clientIp", rec.clientIp);
                obj.put("serverIp", rec.serverIp);
                obj.put("serverPort", rec.serverPort);
                obj.put("cmd", rec.command);
                obj.put("errorCode", rec.errorCode);
                obj.put("cost", rec.cost);
                obj.put("seqId", rec.seqId);
                obj.put("apnType", rec.apnType);
                obj.put("apnName", rec.apnName);
                obj.put("clientTimestamp", rec.timeStamp);
                infoArray.put(obj);
            }
        }
        root.put("monitorInfos", infoArray);
        return root.toString();
    }

    /**
     * Sends synchronously on the calling thread. Returns true only for an HTTP success whose body
     * parses as an object with code equal to 1; a missing code key, any exception or an
     * OutOfMemoryError yields false. A null or empty monitorUrl falls back to the built-in
     * address.
     */
    private boolean postJson(String json) {
        RequestBody body = RequestBody.create(JSON_TYPE, json);
        Request request = new Request.Builder()
                .url(TextUtils.isEmpty(monitorUrl) ? "http://im.example/report/monitor" : monitorUrl)
                .post(body)
                .build();
        Call call = httpClient.newCall(request);
        try {
            Response response = call.execute();
            if(!response.isSuccessful()) {
                // The unread body is closed so OkHttp can release the connection.
                response.body().close();
                return false;
            }
            // string() reads the whole body and closes it.
            String responseText = response.body().string();
            JSONObject resp = new JSONObject(responseText);
            if(resp.getInt("code") == 1) {
                DebugLogger.verbose("LinkMonitor", "monitor ok");
                return true;
            }
        } catch (IOException io) {
            DebugLogger.warn("LinkMonitor", io.toString());
        } catch (JSONException je) {
            DebugLogger.warn("LinkMonitor", je.toString());
        } catch (OutOfMemoryError oom) {
            Runtime.getRuntime().gc();
        } catch (Throwable t) {
            DebugLogger.warn("LinkMonitor", t.toString());
        }
        return false;
    }
}
