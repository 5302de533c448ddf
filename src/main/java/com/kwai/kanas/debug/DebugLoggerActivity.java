/*
 * Handles an incoming link that carries debug upload settings, but only while the logger is in
 * debug mode. It checks the link against a fixed pattern, parses the "data" query parameter as
 * JSON into a DebugLoggerConfig and passes the result to KanasUploader. It logs parse and other
 * errors instead of throwing them, and in every case it starts the launcher activity and then
 * closes itself.
 */
package com.kwai.kanas.debug;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import app.ui.resids.CommonUtils;

import com.google.gson.JsonParseException;
import com.kwai.kanas.Kanas;
import com.kwai.kanas.upload.KanasUploader;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.preconditions.GsonUtil;

import java.util.regex.Pattern;

/**
 * 通过扫码链接设置 Debug 日志上传配置
 */
public class DebugLoggerActivity extends Activity {
    private static final Pattern schemePattern = Pattern.compile("kwai://openloggerchannel");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The early returns here and below still go through the finally block, so the launcher
            // starts even when debug mode is off.
            if (!Kanas.get().getConfig().isDebugMode()) {
                return;
            }

            Uri data = getIntent().getData();
            // find() looks for the pattern anywhere in the URI string, so extra text before or
            // after it still matches.
            if (data == null || CommonUtils.isEmpty(data.toString()) || !schemePattern.matcher(data.toString()).find()) {
                return;
            }

            // A link without a data parameter gives null here.
            String arg = data.getQueryParameter("data");
            try {
                DebugLoggerConfig debugLoggerConfig = GsonUtil.GSON.fromJson(arg, DebugLoggerConfig.class);
                StringBuilder contentBuilder = new StringBuilder();
                contentBuilder.append("DebugLoggerConfig: ");
                contentBuilder.append(GsonUtil.GSON.toJson(debugLoggerConfig));
                KanasUploader.getInstance().refreshDebugConfig(debugLoggerConfig);
            } catch (JsonParseException e) {
                StringBuilder contentBuilder = new StringBuilder();
                contentBuilder.append("扫码链接无效配置：");
                contentBuilder.append(arg);
                // Wrapping the original error keeps its cause and adds the raw payload to the
                // logged message.
                Kanas.get().getConfig().logger().logException(new JsonParseException(contentBuilder.toString(), e));
            }
        } catch (Exception e) {
            Kanas.get().getConfig().logger().logException(e);
            // Clearing the intent means a later getIntent() call does not reuse the link that
            // failed.
            setIntent(null);
        } finally {
            // Runs after every path, including the early returns and both catch blocks.
            CommonUtils.startLauncherActivity(Azeroth.get().getContext());
            finish();
        }
    }
}
