/*
 * Static helpers for the pay flow. They find the handler for a fixed deep link in a fixed package,
 * and look up device identifiers (device id, Android id, MAC address), keeping each in a static
 * field. They also call JavaScript in the pay web view, build the shared API service, format
 * amounts, read JSON strings, show the SSL error dialog and start a slide-in animation. Cached
 * values are reused on later calls, and none of the lazy fields is synchronized.
 */
package pay.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import app.pay.http.RetrofitFactory;

import pay.network.NetworkClient;

import com.google.common.base.Optional;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.aldalin.sixgame.R;
import com.yxcorp.gateway.pay.activity.PayWebViewActivity;
import com.yxcorp.gateway.pay.service.GatewayPayApiService;
import com.yxcorp.utility.AppUtils;
import com.yxcorp.utility.TextUtils;

import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class PayUtils {
    private static String deviceId;
    private static String androidId;
    private static String macAddress;
    private static GatewayPayApiService apiService;

    @Nullable
    public static Intent createKsCoinPayIntent(Context context) {
        // Returns null at once when the fixed package is not installed.
        if (!isPackageInstalled(context, "com.smile.gifmaker")) {
            return null;
        }
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("kwai://kscoinpay"));
        List<ResolveInfo> queryIntentActivities = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        boolean noActivities = (queryIntentActivities == null || queryIntentActivities.isEmpty());
        if (noActivities) {
            return null;
        }
        // The first handler from the fixed package wins, and the intent is pinned to that
        // activity. If only other packages handle the link, the component stays null and the
        // method returns null.
        for (ResolveInfo resolveInfo : queryIntentActivities) {
            if ("com.smile.gifmaker".equals(resolveInfo.activityInfo.packageName)) {
                intent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                break;
            }
        }
        return intent.getComponent() != null ? intent : null;
    }

    public static String getDeviceId(Context context) {
        try {
            // The telephony lookup runs only when nothing is cached and either the SDK is below M
            // or phone-state permission is granted. A new non-empty id is written to preferences
            // only if none is stored there yet.
            if (TextUtils.isEmpty(deviceId) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context.checkSelfPermission("android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED)) {
                deviceId = ((TelephonyManager) context.getSystemService("phone")).getDeviceId();
                if (!TextUtils.isEmpty(deviceId) && TextUtils.isEmpty(context.getSharedPreferences("SystemUtils", Context.MODE_PRIVATE).getString("KEY_DEVICE_ID", null))) {
                    context.getSharedPreferences("SystemUtils", Context.MODE_PRIVATE).edit().putString("KEY_DEVICE_ID", deviceId).apply();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After any failure or an empty result, the id stored in preferences is used. It may be
        // null, in which case null is returned and the next call tries again.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = context.getSharedPreferences("SystemUtils", Context.MODE_PRIVATE).getString("KEY_DEVICE_ID", null);
        }
        return deviceId;
    }

    public static void callJavascript(PayWebViewActivity payWebViewActivity, String function, Object param) {
        // Strings and numbers are passed as one quoted JS string through loadUrl on the calling
        // thread. For example, function f with 5 gives javascript:f("5").
        if ((param instanceof CharSequence) || (param instanceof Number)) {
            payWebViewActivity.mWebView.loadUrl("javascript:" + function + "(" + JSONObject.quote(String.valueOf(param)) + ")");
            return;
        }
        WebView webView;
        String script;
        if (param != null) {
            // Other objects are serialized by Gson and then quoted, so the function receives a
            // JSON string rather than an object.
            String call = "javascript:" + function + "(" + JSONObject.quote(new Gson().toJson(param)) + ")";
            webView = payWebViewActivity.mWebView;
            // Only this object path turns two-character backslash-n sequences into real newlines.
            // The string and number path does not.
            script = call.replace("\\n", "\n");
        } else {
            webView = payWebViewActivity.mWebView;
            // A null param produces a call with no arguments.
            script = "javascript:" + function + "()";
        }
        // Copied into final locals so the anonymous Runnable can capture them. Both the object and
        // null paths run through evaluateJavascript on the UI thread.
        final WebView targetWebView = webView;
        final String concat = script;
        AppUtils.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                targetWebView.evaluateJavascript(concat, null);
            }
        });
    }

    public static Optional<String> getAndroidId(Context context) {
        try {
            // The lookup is repeated while the cached value is empty, so a failed attempt is
            // retried on the next call.
            if (TextUtils.isEmpty(androidId)) {
                androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns absent only while the cached value is null. An empty string comes back present.
        return Optional.fromNullable(androidId);
    }

    public static GatewayPayApiService getApiService() {
        if (apiService == null) {
            // Created on first use and then reused. Its NetworkClient is built with the two-thread
            // pool scheduler.
            apiService = RetrofitFactory.createService(new NetworkClient(Schedulers.threadPoolScheduler), GatewayPayApiService.class);
        }
        return apiService;
    }

    public static String formatYuan(long amountInFen) {
        // Divides fen by 100 and keeps two decimals. The US locale makes the separator a dot. For
        // example, 12345 gives 123.45 and -5 gives -0.05.
        return String.format(Locale.US, "%.2f", Float.valueOf(((float) amountInFen) / 100.0f));
    }

    public static String getJsonString(JsonObject jsonObject, String key, String defaultValue) {
        JsonElement jsonElement = jsonObject.get(key);
        // Missing keys, JSON null, arrays and objects all give the default. Numbers and booleans
        // come back in string form, so 0 gives "0".
        return (jsonElement == null || !jsonElement.isJsonPrimitive()) ? defaultValue : jsonElement.getAsString();
    }

    public static void showSslErrorDialog(Context context, final SslErrorHandler sslErrorHandler) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The dialog cannot be cancelled, so the user must choose. Confirm proceeds past the
        // certificate error, and cancel stops the load. Each button dismisses the dialog first.
        builder.setTitle(R.string.pay_webview_sslerror_title).setMessage(R.string.pay_webview_sslerror_msg).setCancelable(false).setPositiveButton(R.string.pay_webview_sslerror_confirm, new DialogInterface.OnClickListener(){

            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                sslErrorHandler.proceed();
            }
        }).setNegativeButton(R.string.pay_webview_sslerror_cancel, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                sslErrorHandler.cancel();
            }
        });
        builder.create().show();
    }

    public static void animateViewIn(View target, View paddingView, float overshoot, boolean restorePadding, int duration) {
        // Waits for the next pre-draw pass, by which time the target has been measured.
        // PreDrawAnimator needs that measured height.
        target.getViewTreeObserver().addOnPreDrawListener(new PreDrawAnimator(target, overshoot, duration, paddingView, restorePadding));
    }

    public static boolean isPackageInstalled(@NonNull Context context, @NonNull String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            // Any package info found counts as installed. NameNotFoundException maps to false, and
            // other exceptions propagate.
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static <K, V> boolean isMapEmpty(Map<K, V> map) {
        // A null map is treated the same as an empty one.
        return map == null || map.isEmpty();
    }

    // Tries Wi-Fi info first, then the wlan0 interface, then sysfs; the result is cached.
    public static String getMacAddress(Context context) {
        if (TextUtils.isEmpty(macAddress)) {
            try {
                WifiInfo connectionInfo = ((WifiManager) context.getSystemService("wifi")).getConnectionInfo();
                if (connectionInfo != null) {
                    macAddress = connectionInfo.getMacAddress();
                }
                // An empty result or the fixed placeholder address counts as missing, so the wlan0
                // interface is tried next.
                if (TextUtils.isEmpty(macAddress) || macAddress.equals("02:00:00:00:00:00")) {
                    for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                        if (!networkInterface.getName().equalsIgnoreCase("wlan0")) {
                            continue;
                        }
                        byte[] hardwareAddress = networkInterface.getHardwareAddress();
                        if (hardwareAddress != null && hardwareAddress.length != 0) {
                            StringBuilder sb = new StringBuilder();
                            int length = hardwareAddress.length;
                            for (int i = 0; i < length; i++) {
                                // Each byte is written as two uppercase hex digits and a colon.
                                // For example, bytes 0A and 1B give 0A:1B:, and the trailing colon
                                // is then removed.
                                sb.append(String.format("%02X:", Byte.valueOf(hardwareAddress[i])));
                            }
                            if (sb.length() > 0) {
                                sb.deleteCharAt(sb.length() - 1);
                            }
                            macAddress = sb.toString();
                        }
                        // Stops at the first wlan0 interface, even if it has no address.
                        break;
                    }
                }
                if (TextUtils.isEmpty(macAddress) || macAddress.equals("02:00:00:00:00:00")) {
                    // As a last resort it runs a shell read of the wlan0 address file and takes
                    // the first line.
                    Process process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
                    InputStreamReader reader = new InputStreamReader(process.getInputStream());
                    try {
                        macAddress = new LineNumberReader(reader).readLine();
                    } finally {
                        reader.close();
                        process.destroy();
                    }
                }
                // If every source left the value null, toUpperCase throws. The exception is
                // printed and null is returned, so the next call looks it up again.
                macAddress = macAddress.toUpperCase(Locale.US);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return macAddress;
    }
}
