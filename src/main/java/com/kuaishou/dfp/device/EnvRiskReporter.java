package com.kuaishou.dfp.device;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.Pair;

import com.kuaishou.dfp.common.CollectUtils;
import com.kuaishou.dfp.common.PrefStore;
import com.kuaishou.dfp.core.env.DfpEnvProvider;
import com.kuaishou.dfp.provider.DataEncoder2;
import com.kuaishou.dfp.provider.Logger;
import com.kuaishou.dfp.provider.TaskExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds and sends two device payloads: the environment report (event "100102") and the risk
 * report (event "100103"). Each is throttled by a 24-hour window plus a send count per report tag,
 * capped by a stored limit.
 */
public class EnvRiskReporter {
    /**
     * Set by collectRisk while it runs. A non-forced collectRisk call returns "" while it is true.
     */
    private static boolean scanningEnv = false;
    /**
     * Guards collectEnv the same way. collectEnv clears it again on both its normal and its
     * failing exit.
     */
    private static boolean scanningRisk = false;
    /**
     * Holds the last mapped USB state from collectEnv. It is static, so the value survives between
     * calls.
     */
    private static int netType = -1;

    /**
     * Sends the environment report when the schedule allows, then re-arms the alarm. A true force
     * lifts the count ceiling and may make sendEnvReport sleep 60 s on the calling thread.
     */
    public static void reportEnvironment(Context context, boolean force) {
        long mins;
        long timecheck;
        long delaytime;
        long runtime;
        int reported;
        String lastNet;
        int ceiling;
        String newNet;
        try {
            PrefStore ps = new PrefStore(context);
            if (!ps.isEnvEnabled()) {
                Logger.log("Env offline!");
                return;
            }
            if (!ps.isDfpSwitchOn()) {
                Logger.log("Env offline by dfp sw");
                return;
            }

            // Hours to milliseconds for the next alarm, e.g. 6 hours gives 21,600,000 ms.
            mins = 3600000 * ps.getEnvIntervalHours();
            runtime = ps.getLastEnvReportTime();
            reported = ps.getEnvReportCount();
            lastNet = ps.getEnvReportTag();
            ceiling = ps.getEnvReportLimit();
            newNet = CollectUtils.currentReportTag();

            timecheck = System.currentTimeMillis();
            // 24 hours in milliseconds. Once this much time has passed since the last report, the
            // count and tag are not checked.
            delaytime = 86400000L;
            if (timecheck - runtime >= delaytime) {
                // Scene "2" with forcereport true, so collectEnv returns its payload even if no
                // digest changed, and the send count is not incremented.
                sendEnvReport(context, ps, true, "2", force);
            } else {
                // Within the window, sends are counted per report tag. A new tag resets the count
                // to 0 before sending, so a change of tag always sends at least once.
                if (newNet.equals(lastNet)) {
                    if (reported < ceiling || force) {
                        sendEnvReport(context, ps, false, "3", force);
                    } else {
                        Logger.log("envs times reach");
                    }
                } else {
                    ps.setEnvReportTag(newNet);
                    ps.setEnvReportCount(0);
                    sendEnvReport(context, ps, false, "3", force);
                }
            }
            // Reached after every send path and after the "times reach" branch, but not after the
            // early returns above or a thrown error.
            CollectUtils.scheduleAlarm(context, "com.kw.ee.vv", 219, mins);
        } catch (Throwable th) {
            Logger.error(th);
        }
    }

    /**
     * Sends only a non-empty payload. The time stamp and count change only then, so an empty or
     * failed collection leaves the throttle state as it was.
     */
    private static void sendRiskReport(Context context, PrefStore ps, String scene, boolean force) {
        String result = "";
        try {
            result = collectRisk(context, ps, scene, force);
            Logger.log("rk :" + result);
            if (!TextUtils.isEmpty(result)) {
                ps.setLastRiskReportTime(System.currentTimeMillis());
                CollectUtils.reportRiskEvent(context, "100103", result);
                ps.setRiskReportCount(ps.getRiskReportCount() + 1);
            }
        } catch (Throwable th) {
            Logger.error(th);
        }
    }

    /**
     * Runs the two collection tasks in parallel and returns their merged values as JSON. Returns
     * "" when another scan is marked running (unless forced), when the context is null, when
     * nothing was collected, or when anything threw.
     */
    public static String collectRisk(Context context, PrefStore ps, String scene, boolean force) {
        Logger.log("Rsk" + force + " ,mscan: " + scanningEnv);
        if (!force) {
            if (scanningEnv) {
                Logger.log("Rsk is scanning: " + scanningEnv);
                return "";
            }
        }
        scanningEnv = true;
        try {
            // One count per task. await returns only after both tasks have counted down, so a task
            // that never counts down blocks this thread.
            CountDownLatch cdl = new CountDownLatch(2);
            long started = System.currentTimeMillis();
            // A concurrent map because both tasks write into it at the same time. 120 is only the
            // initial capacity.
            ConcurrentHashMap<String, String> result = new ConcurrentHashMap(120);
            if (context != null) {
                TaskExecutor.getInstance().execute(new DeviceInfoTask(context, result, ps, scene, cdl));
                TaskExecutor.getInstance().execute(new ExtraInfoTask(result, context, ps, cdl));
                cdl.await();
                scanningEnv = true;
                // The JSON must be built before the map is cleared below.
                JSONObject values = new JSONObject(result);
                result.clear();
                if (!values.keys().hasNext()) {
                    return "";
                }
                Logger.log("RISK " + (System.currentTimeMillis() - started));
                Logger.log("RISK SIZE" + values.toString().getBytes().length);
                return values.toString();
            }
            return "";
        } catch (Throwable th) {
            Logger.error(th);
        }
        return "";
    }

    /**
     * Same throttle as reportEnvironment, but without a force override. Once the count reaches the
     * limit within the window, nothing is sent until the tag changes or 24 hours pass.
     */
    public static void reportRisk(Context context, String scene) {
        try {
            PrefStore ps = new PrefStore(context);
            if (!ps.isRiskEnabled()) {
                Logger.log("Risk offline!");
                return;
            }

            if (!ps.isDfpSwitchOn()) {
                Logger.log("Risk offline by dfp sw");
                return;
            }
            long runtime = ps.getLastRiskReportTime();
            int reported = ps.getRiskReportCount();
            String lastNet = ps.getRiskReportTag();
            int ceiling = ps.getRiskReportLimit();
            String newNet = CollectUtils.currentReportTag();

            long timecheck = System.currentTimeMillis();
            long delaytime = 86400000L;

            if (timecheck - runtime >= delaytime) {
                // Only this path passes force, which lets collectRisk run even while its scanning
                // flag is set.
                sendRiskReport(context, ps, scene, true);
            } else {
                if (newNet.equals(lastNet)) {
                    if (reported < ceiling) {
                        sendRiskReport(context, ps, scene, false);
                    } else {
                        Logger.log("risk limited");
                    }
                } else {
                    ps.setRiskReportTag(newNet);
                    ps.setRiskReportCount(0);
                    sendRiskReport(context, ps, scene, false);
                }
            }
        } catch (Throwable th) {
            Logger.error(th);
        }
    }

    // Returns the collected values only when a tracked digest changed or the report is forced.
    public static String collectEnv(Context context, PrefStore ps, boolean force, String scene) {
        // Set by any tracked value whose digest differs from the one stored on the previous call.
        // Without it, and without force, the payload is discarded.
        boolean is_changed = false;
        try {
            Logger.log("forceReport: " + force + " ,mscan: " + scanningRisk);
            if (!force) {
                if (scanningRisk) {
                    Logger.log("is scanning: " + scanningRisk);
                    return "";
                }
            }
            // Must be cleared on every exit after this point, and both return paths below do so.
            scanningRisk = true;
            DfpEnvProvider dfpEnv = DfpEnvProvider.getInstance(context);
            JSONObject jsonObject = new JSONObject();
            boolean plc9 = CollectUtils.isPolicyOn(ps, "plc9");
            // Each field has its own try, so one failing probe leaves the others in place. Markers
            // used throughout: "KWE_NPN" means the policy is off, "KWE_N" an empty value, "KWE_PE"
            // a probe that threw, "KWE_PN" a missing permission.
            try {
                if (plc9) {
                    String tanka = dfpEnv.getKxtmpToken();
                    if (TextUtils.isEmpty(tanka)) {
                        tanka = "KWE_N";
                    }
                    jsonObject.put("1", tanka);
                } else {
                    jsonObject.put("1", "KWE_NPN");
                }
            } catch (Throwable th) {
                jsonObject.put("1", "KWE_PE");
                Logger.error(th);
            }

            boolean plc11 = CollectUtils.isPolicyOn(ps, "plc11");
            try {
                if (plc11) {
                    jsonObject.put("2", "");
                    String rdd = dfpEnv.getRddToken();
                    if (!TextUtils.isEmpty(rdd)) {
                        jsonObject.put("2", rdd);
                    } else {
                        String mr = dfpEnv.getMmccToken();
                        if (!TextUtils.isEmpty(mr)) {
                            jsonObject.put("2", mr);
                        } else {
                            jsonObject.put("2", "KWE_N");
                        }
                    }
                } else {
                    jsonObject.put("2", "KWE_NPN");
                }
            } catch (Throwable th) {
                jsonObject.put("2", "KWE_PE");
                Logger.error(th);
            }

            boolean plc10 = CollectUtils.isPolicyOn(ps, "plc10");
            try {
                if (plc10) {
                    String ksf = dfpEnv.getKsdgtToken();
                    // The digest is stored before it is compared, so the baseline moves on every
                    // call even when the payload is later dropped. An empty token is stored as a
                    // single space rather than a digest.
                    String di_md5 = TextUtils.isEmpty(ksf) ? " " : CollectUtils.digest(ksf.getBytes());
                    String last_md5 = ps.getString("k_s_c_d_f__i_d");
                    ps.putString("k_s_c_d_f__i_d", di_md5);
                    is_changed = !di_md5.equalsIgnoreCase(last_md5);
                    if (TextUtils.isEmpty(ksf)) {
                        ksf = "KWE_N";
                    }
                    jsonObject.put("3", ksf);
                } else {
                    jsonObject.put("3", "KWE_NPN");
                }
            } catch (Throwable th2) {
                jsonObject.put("3", "KWE_PE");
                Logger.error(th2);
            }


            boolean plc12 = CollectUtils.isPolicyOn(ps, "plc12");
            try {
                if (plc12) {
                    // A failure here leaves key "4" absent with no "KWE_PE" marker; the same holds
                    // for "5" below.
                    jsonObject.put("4", CollectUtils.getSystemVersion());
                } else {
                    jsonObject.put("4", "KWE_NPN");
                }
            } catch (Throwable th2) {
                Logger.error(th2);
            }

            try {
                if (plc12) {
                    String pname = CollectUtils.getProductName();
                    if (TextUtils.isEmpty(pname)) {
                        jsonObject.put("5", "KWE_N");
                    } else {
                        jsonObject.put("5", pname);
                    }
                } else {
                    jsonObject.put("5", "KWE_NPN");
                }
            } catch (Throwable th2) {
                Logger.error(th2);
            }

            boolean plc13 = CollectUtils.isPolicyOn(ps, "plc13");
            try {
                if (plc13) {
                    String mac = CollectUtils.getMacAddress();
                    String emd5 = ps.getString("k_s_c_d_f__p_p");
                    String mdd5 = TextUtils.isEmpty(mac) ? " " : CollectUtils.digest(mac.getBytes());
                    ps.putString("k_s_c_d_f__p_p", mdd5);

                    if (!mdd5.equalsIgnoreCase(emd5)) {
                        is_changed = true;
                    }
                    // The raw MAC is reported even when empty; only its digest falls back to a
                    // space.
                    jsonObject.put("6", mac);
                } else {
                    jsonObject.put("6", "KWE_NPN");
                }
            } catch (Throwable th2) {
                Logger.error(th2);
            }


            boolean plc14 = CollectUtils.isPolicyOn(ps, "plc14");
            try {
                if (plc14) {
                    JSONArray ls = CollectUtils.getVpnList();
                    int vsize = ls.length();
                    StringBuilder sb = new StringBuilder();
                    boolean _same = true;
                    // Sorted before hashing so the digest does not depend on list order, e.g.
                    // ["b","a"] and ["a","b"] both hash "ab". Key "7" still carries the list in
                    // its original order.
                    if (vsize > 1) {
                        ArrayList<String> ts = new ArrayList();
                        for (int i = 0; i < ls.length(); i++) {
                            ts.add(ls.optString(i));
                        }
                        Collections.sort(ts);
                        for (int j = 0; j < ts.size(); j++) {
                            sb.append(ts.get(j));
                        }
                    } else if (vsize != 1) {
                        _same = false;
                    } else {
                        sb.append(ls.optString(0));
                    }

                    String i2 = ps.getString("k_s_c_d_f__v_p");
                    String i3 = TextUtils.isEmpty(sb.toString()) ? " " : CollectUtils.digest(sb.toString().getBytes());
                    ps.putString("k_s_c_d_f__v_p", i3);
                    if (!i3.equalsIgnoreCase(i2)) {
                        is_changed = true;
                    }

                    if (!_same) {
                        jsonObject.put("7", "KWE_N");
                    } else {
                        jsonObject.put("7", ls);
                    }
                } else {
                    jsonObject.put("7", "KWE_NPN");
                }
            } catch (Throwable th322) {
                Logger.error(th322);
            }

            boolean plc15 = CollectUtils.isPolicyOn(ps, "plc15");
            try {
                if (plc15) {
                    int sav = CollectUtils.isDebugMode(context) ? 1 : 0;
                    String lball = ps.getString("k_s_c_d_f__d_m");
                    String na = String.valueOf(sav);
                    ps.putString("k_s_c_d_f__d_m", na);
                    if (!na.equalsIgnoreCase(lball)) {
                        is_changed = true;
                    }
                    jsonObject.put("8", na);
                } else {
                    jsonObject.put("8", "KWE_NPN");
                }
            } catch (Throwable th3222) {
                Logger.error(th3222);
            }

            boolean plc16 = CollectUtils.isPolicyOn(ps, "plc16");
            try {
                if (plc16) {
                    int ct = CollectUtils.getUsbState(context);
                    // Maps USB state 2 to 1, 1 to 2 and anything else to 0 before storing and
                    // reporting.
                    if (ct == 2) {
                        netType = 1;
                    } else if (ct == 1) {
                        netType = 2;
                    } else {
                        netType = 0;
                    }
                    String ldy = ps.getString("k_s_c_d_f__u_s");
                    String nc = String.valueOf(netType);
                    ps.putString("k_s_c_d_f__u_s", nc);
                    if (!nc.equalsIgnoreCase(ldy)) {
                        is_changed = true;
                    }
                    jsonObject.put("9", nc);
                    // The operator is reported only when plc16 is on. There is no marker for "29"
                    // when it is off.
                    jsonObject.put("29", CollectUtils.getOperator(context));
                } else {
                    jsonObject.put("9", "KWE_NPN");
                }
            } catch (Throwable th42) {
                Logger.error(th42);
            }

            try {
                if (CollectUtils.isPolicyOn(ps, "plc33")) {
                    Object poi = CollectUtils.getLocationInfo(context);
                    String cldmd = "";
                    if (poi != null) {
                        cldmd = CollectUtils.digest(String.valueOf(poi).getBytes());
                    }
                    String cmd5 = ps.getString("k_s_c_d_f__c_p");
                    ps.putString("k_s_c_d_f__c_p", cldmd);
                    if (!cldmd.equalsIgnoreCase(cmd5)) {
                        is_changed = true;
                    }
                    jsonObject.put("31", poi == null ? "KWE_N" : poi);
                } else {
                    jsonObject.put("31", "KWE_NPN");
                }
            } catch (Throwable th52) {
                Logger.error(th52);
            }


            // Parsed once and shared by keys "15" and "18". Stays null if the token is empty or
            // not valid JSON.
            JSONObject tginfo = null;
            try {
                String kzs = dfpEnv.getKskzToken();
                Logger.log("kskz " + kzs);
                if (!TextUtils.isEmpty(kzs)) {
                    tginfo = new JSONObject(kzs.trim());
                }
            } catch (Throwable th6) {
                Logger.error(th6);
            }


            try {
                if (CollectUtils.isPolicyOn(ps, "plc18")) {
                    String ppbb = ps.getString("k_s_c_d_f__a_h_s");
                    String zhs = String.valueOf(CollectUtils.getAppHashState(context));
                    if (!TextUtils.isEmpty(zhs)) {
                        String wni = CollectUtils.digest(zhs.getBytes());
                        ps.putString("k_s_c_d_f__a_h_s", wni);
                        if (!wni.equals(ppbb)) {
                            is_changed = true;
                        }
                        jsonObject.put("10", zhs);
                    } else {
                        jsonObject.put("10", "");
                    }
                } else {
                    jsonObject.put("10", "KWE_NPN");
                }
            } catch (Throwable th7) {
                Logger.error(th7);
            }

            try {
                // With plc19 off, key "11" is left out entirely instead of getting "KWE_NPN".
                if (CollectUtils.isPolicyOn(ps, "plc19")) {
                    String bdc = ps.getString("k_s_c_d_f__i_t_x");
                    String gfg = CollectUtils.hasTxFlag(context) ? "1" : "0";
                    String gfgMd5 = CollectUtils.digest(gfg.getBytes());
                    ps.putString("k_s_c_d_f__i_t_x", gfgMd5);
                    if (!gfgMd5.equals(bdc)) {
                        is_changed = true;
                    }
                    jsonObject.put("11", gfg);
                }
            } catch (Throwable th8) {
                jsonObject.put("11", "KWE_PE");
                Logger.error(th8);
            }

            try {
                jsonObject.put("13", scene);
            } catch (Throwable th9) {
                Logger.error(th9);
            }

            try {
                if (CollectUtils.isPolicyOn(ps, "plc21")) {
                    String cvc = ps.getString("k_s_c_d_f__c_x_p");
                    String ndst = dfpEnv.getNdxpToken();
                    if (!TextUtils.isEmpty(ndst)) {
                        String ndsmd5 = CollectUtils.digest(ndst.getBytes());
                        ps.putString("k_s_c_d_f__c_x_p", ndsmd5);
                        if (!ndsmd5.equals(cvc)) {
                            is_changed = true;
                        }
                        jsonObject.put("14", ndst);
                    } else {
                        jsonObject.put("14", "KWE_N");
                    }
                } else {
                    jsonObject.put("14", "KWE_NPN");
                }
            } catch (Throwable th10) {
                Logger.error(th10);
            }

            try {
                // When tginfo is null, key "15" is left out even with plc22 on.
                if (CollectUtils.isPolicyOn(ps, "plc22") && tginfo != null) {
                    String ndst_num = tginfo.optString("0", "");
                    String _old = ps.getString("k_s_c_d_f__c_v_c");
                    if (!TextUtils.isEmpty(ndst_num)) {
                        String _new_Md5 = CollectUtils.digest(ndst_num.getBytes());
                        ps.putString("k_s_c_d_f__c_v_c", _new_Md5);
                        if (!_new_Md5.equals(_old)) {
                            is_changed = true;
                        }
                        jsonObject.put("15", ndst_num);
                    } else {
                        jsonObject.put("15", "KWE_N");
                    }
                }
            } catch (Throwable th11) {
                Logger.error(th11);
            }

            try {
                if (CollectUtils.isPolicyOn(ps, "plc20")) {
                    String old_secm = ps.getString("k_s_c_d_f__m_t_p");
                    String newid = "";
                    List<String> secs = CollectUtils.getSecurityIds(context);
                    String sec_ids = "";
                    if (secs != null && secs.size() > 0) {
                        StringBuilder buffer = new StringBuilder();
                        Iterator it = secs.iterator();
                        while (it.hasNext()) {
                            buffer.append((String) it.next());
                            buffer.append(";");
                        }
                        // Joins with ";" and drops the trailing separator, e.g. ["a","b"] gives
                        // "a;b". An empty or null list stores an empty digest and reports "KWE_N".
                        sec_ids = buffer.toString().substring(0, buffer.length() - 1);
                        newid = CollectUtils.digest(sec_ids.getBytes());
                    } else {
                        sec_ids = "KWE_N";
                    }
                    ps.putString("k_s_c_d_f__m_t_p", newid);
                    if (!newid.equals(old_secm)) {
                        is_changed = true;
                    }
                    jsonObject.put("12", sec_ids);
                } else {
                    jsonObject.put("12", "KWE_NPN");
                }
            } catch (Throwable th12) {
                Logger.error(th12);
            }

            try {
                boolean plc25 = CollectUtils.isPolicyOn(ps, "plc25");
                if (plc25) {
                    if (tginfo != null) {
                        String us = tginfo.optString("1", "");
                        if (!TextUtils.isEmpty(us)) {
                            jsonObject.put("18", us);
                        } else {
                            jsonObject.put("18", "KWE_N");
                        }
                    } else {
                        jsonObject.put("18", "KWE_NPN");
                    }
                } else {
                    jsonObject.put("18", "KWE_NPN");
                }
                if (plc25) {
                    String dhk = CollectUtils.getDeviceExtra(context);
                    if (!TextUtils.isEmpty(dhk)) {
                        jsonObject.put("32", dhk);
                    } else {
                        jsonObject.put("32", "KWE_N");
                    }
                } else {
                    jsonObject.put("32", "KWE_NPN");
                }
            } catch (Throwable th13) {
                Logger.error(th13);
            }

            // Fetched once, only if one of the four list-based fields is on, and then shared by
            // them. It stays null only when all four are off, and then none of their branches
            // reads it.
            List<String> dnsinfo = null;
            boolean plc26 = CollectUtils.isPolicyOn(ps, "plc26");
            boolean plc27 = CollectUtils.isPolicyOn(ps, "plc27");
            boolean plc28 = CollectUtils.isPolicyOn(ps, "plc28");
            boolean plc24 = CollectUtils.isPolicyOn(ps, "plc24");

            if (plc26 || plc27 || plc28 || plc24) {
                dnsinfo = CollectUtils.getDnsList(context);
            }
            try {
                if (CollectUtils.isPolicyOn(ps, "plc23")) {
                    String dns_as = ps.getString("k_s_c_d_f__d_s_a");
                    String dnsa = CollectUtils.getDnsServerAddress(context);
                    if (!TextUtils.isEmpty(dnsa)) {
                        String dns_new_md5 = CollectUtils.digest(dnsa.getBytes());
                        ps.putString("k_s_c_d_f__d_s_a", dns_new_md5);
                        if (!dns_new_md5.equals(dns_as)) {
                            is_changed = true;
                        }
                        jsonObject.put("16", dnsa);
                    } else {
                        jsonObject.put("16", "KWE_N");
                    }
                } else {
                    jsonObject.put("16", "KWE_NPN");
                }
            } catch (Throwable th122) {
                Logger.error(th122);
            }


            try {
                if (plc24) {
                    String tmp_ds = ps.getString("k_s_c_d_f__p_d");
                    String dnss = CollectUtils.formatDnsList(dnsinfo);
                    if (!TextUtils.isEmpty(dnss)) {
                        String dns_new_md5 = CollectUtils.digest(dnss.getBytes());
                        ps.putString("k_s_c_d_f__p_d", dns_new_md5);
                        if (!dns_new_md5.equals(tmp_ds)) {
                            is_changed = true;
                        }
                        jsonObject.put("17", dnss);
                    } else {
                        jsonObject.put("17", "KWE_N");
                    }
                } else {
                    jsonObject.put("17", "KWE_NPN");
                }
            } catch (Throwable th1222) {
                Logger.error(th1222);
            }


            try {
                if (plc26) {
                    String bcasts = joinList(CollectUtils.getBroadcastAddresses(context, dnsinfo));
                    if (!TextUtils.isEmpty(bcasts)) {
                        jsonObject.put("19", bcasts);
                    } else {
                        jsonObject.put("19", "KWE_N");
                    }
                } else {
                    jsonObject.put("19", "KWE_NPN");
                }
            } catch (Throwable th1322) {
                Logger.error(th1322);
            }

            try {
                if (plc27) {
                    // No empty check is needed here, because joinList already returns "KWE_N" for
                    // a null or empty list.
                    jsonObject.put("20", joinList(CollectUtils.getBroadcastTargets(context, dnsinfo)));
                } else {
                    jsonObject.put("20", "KWE_NPN");
                }
            } catch (Throwable th13222) {
                Logger.error(th13222);
            }

            try {
                if (plc28) {
                    String tmp_ips = joinList(CollectUtils.getIpStates(context, dnsinfo));
                    if (!TextUtils.isEmpty(tmp_ips)) {
                        jsonObject.put("21", tmp_ips);
                    } else {
                        jsonObject.put("21", "KWE_N");
                    }
                } else {
                    jsonObject.put("21", "KWE_NPN");
                }
            } catch (Throwable th14) {
                Logger.error(th14);
            }

            boolean plc30 = CollectUtils.isPolicyOn(ps, "plc30");
            try {
                if (plc30) {
                    // These defaults stand if the binder read throws.
                    String[] sics = new String[]{"KWE_N", "KWE_N"};
                    try {
                        if (DataEncoder2.hasPermissions(context, new String[]{"android.permission.READ_PHONE_STATE"})) {
                            sics = BinderInfoReader.getInstance(context).telephony.readSimSerials(CollectUtils.getSimSlotInfo(context));
                        } else {
                            sics = new String[]{"KWE_PN", "KWE_PN"};
                        }
                    } catch (Throwable th15) {
                    }
                    // Both arrays must have at least two entries. A shorter one throws in the
                    // outer try, and key "22" is left out.
                    String[] ids = CollectUtils.getImsiPair(context);
                    JSONObject jso = new JSONObject();
                    jso.put("1", TextUtils.isEmpty(ids[0]) ? "KWE_N" : ids[0]);
                    jso.put("2", TextUtils.isEmpty(sics[0]) ? "KWE_N" : sics[0]);
                    jso.put("3", TextUtils.isEmpty(ids[1]) ? "KWE_N" : ids[1]);
                    jso.put("4", TextUtils.isEmpty(sics[1]) ? "KWE_N" : sics[1]);
                    jsonObject.put("22", jso.toString());
                } else {
                    jsonObject.put("22", "KWE_NPN");
                }
            } catch (Throwable th152) {
                Logger.error(th152);
            }

            boolean plc36 = CollectUtils.isPolicyOn(ps, "plc36");
            try {
                if (plc36) {
                    // Set first so that a failure later in the block still leaves a marker under
                    // "23". Keys "37" and "24" below do the same.
                    jsonObject.put("23", "KWE_N");
                    String sim = "";
                    try {
                        if (DataEncoder2.hasPermissions(context, new String[]{"android.permission.READ_PHONE_STATE"})) {
                            sim = BinderInfoReader.getInstance(context).telephony.readSimInfo();
                        } else {
                            sim = "KWE_PN";
                        }

                    } catch (Throwable th15) {
                    }
                    String phone = CollectUtils.getPhoneInfo(context);
                    JSONObject jso = new JSONObject();
                    jso.put("1", phone);
                    if (TextUtils.isEmpty(sim)) {
                        sim = "KWE_N";
                    }
                    jso.put("2", sim);
                    jsonObject.put("23", jso.toString());
                } else {
                    jsonObject.put("23", "KWE_NPN");
                }
            } catch (Throwable th17) {
                Logger.error(th17);
            }

            try {
                if (plc36) {
                    jsonObject.put("37", "KWE_N");
                    String simstatus = "KWE_PE";
                    try {
                        // The binder result goes under "2" and the TelephonyManager result under
                        // "1", so the two sources can be compared.
                        simstatus = BinderInfoReader.getInstance(context).telephony.hasIccCard() ? "exist" : "unexist";
                    } catch (Throwable th18) {
                    }
                    boolean exist_card = ((TelephonyManager) context.getSystemService("phone")).hasIccCard();
                    JSONObject json = new JSONObject();
                    json.put("1", exist_card ? "exist" : "unexist");
                    json.put("2", simstatus);
                    jsonObject.put("37", json.toString());
                } else {
                    jsonObject.put("37", "KWE_NPN");
                }
            } catch (Throwable th182) {
                jsonObject.put("37", "KWE_PE");
                Logger.error(th182);
            }

            try {
                if (plc36) {
                    jsonObject.put("24", "KWE_N");
                    String[] scard_ids = new String[]{"KWE_N", "KWE_N"};
                    try {
                        if (DataEncoder2.hasPermissions(context, new String[]{"android.permission.READ_PHONE_STATE"})) {
                            scard_ids = BinderInfoReader.getInstance(context).telephony.readCardIds(CollectUtils.getSimSlotInfo(context));
                        } else {
                            scard_ids = new String[]{"KWE_PN", "KWE_PN"};
                        }
                    } catch (Throwable th19) {
                    }
                    String[] telephonyinfos = CollectUtils.getSimCardIds(context);
                    JSONObject jso = new JSONObject();
                    jso.put("1", TextUtils.isEmpty(telephonyinfos[0]) ? "KWE_N" : telephonyinfos[0]);
                    jso.put("2", TextUtils.isEmpty(scard_ids[0]) ? "KWE_N" : scard_ids[0]);
                    jso.put("3", TextUtils.isEmpty(telephonyinfos[1]) ? "KWE_N" : telephonyinfos[1]);
                    jso.put("4", TextUtils.isEmpty(scard_ids[1]) ? "KWE_N" : scard_ids[1]);
                    jsonObject.put("24", jso.toString());
                } else {
                    jsonObject.put("24", "KWE_NPN");
                }
            } catch (Throwable th20) {
                Logger.error(th20);
            }

            try {
                if (plc36) {
                    String wssid = "KWE_OTHER";
                    try {
                        // A binder failure leaves "KWE_OTHER", and an empty result becomes
                        // "KWE_N".
                        wssid = BinderInfoReader.getInstance(context).wifi.getSsid();
                    } catch (Throwable th21) {
                    }
                    String wsssid = CollectUtils.getWifiSsid(context);
                    JSONObject json = new JSONObject();
                    json.put("1", wsssid);
                    if (TextUtils.isEmpty(wssid)) {
                        wssid = "KWE_N";
                    }
                    json.put("2", wssid);
                    jsonObject.put("25", json.toString());
                } else {
                    jsonObject.put("25", "KWE_NPN");
                }
            } catch (Throwable th222) {
                Logger.error(th222);
            }

            try {
                if (plc36) {
                    String wscon = "";
                    try {
                        // Here a binder failure leaves the empty string, which the check below
                        // turns into "KWE_N".
                        wscon = BinderInfoReader.getInstance(context).wifi.getMac();
                        if (TextUtils.isEmpty(wscon)) {
                            wscon = "KWE_N";
                        }
                    } catch (Throwable th23) {
                    }
                    String wsmac = CollectUtils.getWifiMac(context);
                    JSONObject json = new JSONObject();
                    json.put("1", wsmac);
                    if (TextUtils.isEmpty(wscon)) {
                        wscon = "KWE_N";
                    }
                    json.put("2", wscon);
                    jsonObject.put("26", json.toString());
                } else {
                    jsonObject.put("26", "KWE_NPN");
                }
            } catch (Throwable th232) {
                Logger.error(th232);
            }

            try {
                if (plc36) {
                    String wschan = "KWE_OTHER";
                    try {
                        wschan = BinderInfoReader.getInstance(context).wifi.getBssid();
                    } catch (Throwable th24) {
                    }
                    String bwscn = CollectUtils.getWifiBssid(context);
                    JSONObject json = new JSONObject();
                    json.put("1", bwscn);
                    if (TextUtils.isEmpty(wschan)) {
                        wschan = "KWE_N";
                    }
                    json.put("2", wschan);
                    jsonObject.put("27", json.toString());
                } else {
                    jsonObject.put("27", "KWE_NPN");
                }
            } catch (Throwable th242) {
                Logger.error(th242);
            }

            try {
                if (CollectUtils.isPolicyOn(ps, "plc31")) {
                    String wvn = "KWE_PE";
                    try {
                        wvn = CollectUtils.getWebViewName(context);
                        if (TextUtils.isEmpty(wvn)) {
                            wvn = "KWE_N";
                        }
                    } catch (Throwable th25) {
                        Logger.error(th25);
                    }
                    String wviews = CollectUtils.getWebViews(context);
                    JSONObject json = new JSONObject();
                    json.put("1", wvn);
                    json.put("2", wviews);
                    jsonObject.put("28", json.toString());
                } else {
                    jsonObject.put("28", "KWE_NPN");
                }
            } catch (Throwable th252) {
                Logger.error(th252);
            }

            try {
                if (CollectUtils.isPolicyOn(ps, "plc32")) {
                    jsonObject.put("30", "KWE_N");
                    // The lib directory sits next to the files directory, under the app's data
                    // directory.
                    String fn = context.getFilesDir().getParent() + "/lib";
                    File f3 = new File(fn);
                    if (f3.exists()) {
                        // State "1" always reports and then stores "0" with the time. State "0"
                        // reports only when the stored lib time differs. Otherwise "30" stays
                        // "KWE_N".
                        String fcach = ps.getState("k_d_30");
                        String fdd = Long.toString(f3.lastModified());
                        JSONObject json = new JSONObject();
                        if ("1".equals(fcach)) {
                            json.put("0", fdd);
                            json.put("1", "1");
                            jsonObject.put("30", json);
                            ps.putState("k_d_30", "0", fdd);
                        } else if ("0".equals(fcach) && !ps.getLibModifiedTime().equals(fdd)) {
                            json.put("0", fdd);
                            json.put("1", "0");
                            jsonObject.put("30", json);
                            ps.putState("c_d_30", "0", fdd);
                        }
                    } else {
                        jsonObject.put("30", "KWE_N");
                    }
                } else {
                    jsonObject.put("30", "KWE_NPN");
                }
            } catch (Throwable th262) {
                jsonObject.put("30", "KWE_PE");
                Logger.error(th262);
            }

            try {
                if (CollectUtils.isPolicyOn(ps, "plc17")) {
                    boolean tfl = CollectUtils.hasTfCard(context);
                    jsonObject.put("33", tfl ? "1" : "0");
                } else {
                    jsonObject.put("33", "KWE_NPN");
                }
            } catch (Throwable th272) {
                Logger.error(th272);
            }

            // Defaults to on when the policy is not set, and runs only on forced collections.
            if (CollectUtils.isPolicyOnOrDefault(ps, "plc29", true)) {
                if (force) {
                    try {
                        Pair right = CollectUtils.getRightPair(context);
                        if (right == null) {
                            right = Pair.create("KWE_N", "KWE_N");
                        }
                        jsonObject.put("34", new JSONObject().put("0", right.first).put("1", right.second));
                        Pair left = CollectUtils.getLeftPair(context);
                        Pair inter = CollectUtils.getInterPair(context);
                        // Keys "35" and "36" are added only when the three pairs are not all
                        // equal. A null left or inter pair throws here, after "34" is already set.
                        if (!(right.equals(left) && left.equals(inter) && right.equals(inter))) {
                            jsonObject.put("35", new JSONObject().put("0", left.first).put("1", left.second));
                            jsonObject.put("36", new JSONObject().put("0", inter.first).put("1", inter.second));
                        }
                    } catch (Throwable th281) {
                        Logger.error(th281);
                    }
                }
            }

            scanningRisk = false;
            if (jsonObject.keys().hasNext()) {
                // Key "13" is normally present, so the payload is "" mainly when nothing changed
                // and the call is not forced.
                return (is_changed || force) ? jsonObject.toString() : "";
            } else {
                return "";
            }
        } catch (Throwable th2822) {
            scanningRisk = false;
            Logger.error(th2822);
            return "";
        }
    }

    /**
     * forcereport goes to collectEnv and controls counting, while forcebind only controls the
     * optional 60 s delay. The time stamp and the event are written even when collectEnv returned
     * "".
     */
    private static void sendEnvReport(Context context, PrefStore ps, boolean forcereport, String scene, boolean forcebind) {
        try {
            if (forcebind && ps.shouldDelayEnvReport()) {
                // Blocks the calling thread for 60,000 ms.
                Thread.sleep(60000);
            }
            String envs = collectEnv(context, ps, forcereport, scene);
            Logger.log("Env to rp:" + envs);
            ps.setLastEnvReportTime(System.currentTimeMillis());
            CollectUtils.reportEvent(context, "100102", envs);
            if (!forcereport) {
                ps.setEnvReportCount(ps.getEnvReportCount() + 1);
            }
        } catch (Throwable th) {
            Logger.error(th);
        }
    }

    // GSM cell id and area code, or a marker when the policy, permissions or location are missing.
    static Pair readCellLocation(Context context, PrefStore ps) {
        try {
            // The Pair always holds two strings: cell id and area code in decimal, or the same
            // marker twice.
            if (!CollectUtils.isPolicyOn(ps, "plc3")) {
                return Pair.create("KWE_NPN", "KWE_NPN");
            }
            // Either location permission is enough, but READ_PHONE_STATE is needed in both cases.
            if (!DataEncoder2.hasPermissions(context,
                    new String[]{"android.permission.READ_PHONE_STATE", "android.permission.ACCESS_COARSE_LOCATION"})
                    && !DataEncoder2.hasPermissions(context,
                    new String[]{"android.permission.READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION"})) {
                return Pair.create("KWE_PN", "KWE_PN");
            }
            // A non-GSM location makes this cast throw, which yields "KWE_PE". A null location
            // yields "KWE_OTHER".
            GsmCellLocation cellLocation = (GsmCellLocation) ((TelephonyManager) context.getSystemService("phone"))
                    .getCellLocation();
            if (cellLocation != null) {
                return Pair.create(Integer.toString(cellLocation.getCid()), Integer.toString(cellLocation.getLac()));
            }
        } catch (Throwable th) {
            Logger.error(th);
            return Pair.create("KWE_PE", "KWE_PE");
        }
        return Pair.create("KWE_OTHER", "KWE_OTHER");
    }

    /**
     * Joins with ";" without a trailing separator, e.g. ["a","b"] gives "a;b". A null or empty
     * list, or a failure, gives "KWE_N".
     */
    private static String joinList(List<String> list) {
        try {
            if (list != null) {
                if (list.size() > 0) {
                    StringBuffer buffer = new StringBuffer();
                    for (String ipcon : list) {
                        buffer.append(ipcon);
                        buffer.append(";");
                    }
                    return buffer.substring(0, buffer.length() - 1);
                }
            }
        } catch (Throwable th) {
            Logger.error(th);
        }
        return "KWE_N";
    }
}
