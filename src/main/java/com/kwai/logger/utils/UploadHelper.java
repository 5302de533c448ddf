/*
 * Runs log file uploads and offers file helpers. startUpload sends a before-upload event and calls
 * uploadFile, which first makes a blocking request for an upload token, then builds a multipart
 * POST holding the file, device fields and an MD5 header, and enqueues it with FileUploadCallback.
 * Failures come back through the callback's execute(), which uses retryUpload to run uploadFile
 * again with a RetryCountCallback. Other helpers zip files, hash a file, report statistics events
 * and build log file holders and config builders.
 */
package com.kwai.logger.utils;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;

import core.kit.log.FileLogConfig;

import com.kwai.logger.internal.LogConstants.LogEventKey;
import com.kwai.logger.upload.AbstractUploadCallback;
import com.kwai.logger.upload.Countdown;
import com.kwai.logger.upload.ErrorCallback;
import com.kwai.logger.upload.UploadParams;
import com.kwai.middleware.azeroth.Azeroth;
import com.aldalin.sixgame.app.middleware.MiddlewareParams;

import app.ui.resids.CommonUtils;
import app.log.LogControl;
import app.log.Logger;
import app.util.StringBuilderHelper;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadHelper {

  /**
   * A negative retryTimes leaves that key out, as startUpload does with -1; callers pass
   * params.extraInfo as serverLinkIp.
   */
  static void reportEvent(String eventName, String taskId, String serverLinkIp, int retryTimes) {
    Map<String, String> map = new HashMap<>();
    map.put("taskId", taskId);
    map.put("serverLinkIp", serverLinkIp);
    if (retryTimes >= 0) {
      map.put("retryTimes", String.valueOf(retryTimes));
    }
    Azeroth.getInstance().getStatistics().logEvent("obiwan", "", eventName, map);
  }

  /**
   * The token request runs on the calling thread and blocks it; the same listener is both wrapped
   * and used for any retries.
   */
  public static void startUpload(@NonNull UploadParams params,
                                 String fileName,
                                 String fileExtend,
                                 String extraInfo,
                                 boolean retryEnabled,
                                 ErrorCallback listener) {
    reportEvent(LogEventKey.OBIWAN_BEFORE_BEGIN_UPLOAD.getEventKey(), params.taskId, params.extraInfo, -1);

    UploadHelper.uploadFile(
        params,
        fileName,
        fileExtend,
        new FileUploadRetryCallback(
            listener,
            retryEnabled,
            fileName,
            params,
            fileExtend,
            extraInfo,
            listener
        )
    );
  }

  /**
   * Log files go into a "logger" subdirectory of logDir, with splitNumber as the LogFile limit.
   */
  public static LogFileHolder createLogFileHolder(String logDir, String logFileName, int splitNumber) {
    return (new LogFileHolder(new File(logDir, "logger"), logFileName, null)).setLimit(splitNumber);
  }

  /**
   * A file log config for logDir, named after the app, with the given level mask.
   */
  public static FileLogConfig.Builder newConfigBuilder(String logDir, String appName, int logLevel) {
    return new FileLogConfig.Builder(logDir, appName, logLevel);
  }

  /**
   * Reads in 4096-byte blocks so memory use stays fixed and returns the raw 16-byte digest; a
   * missing file throws before the try, when there is nothing to close.
   */
  public static byte[] computeMd5(String filename)
      throws IOException, NoSuchAlgorithmException {
    File file = new File(filename);
    MessageDigest md = MessageDigest.getInstance("MD5");
    FileInputStream fis = new FileInputStream(file);
    try {
      byte[] buffer = new byte[4096];
      int len;
      while ((len = fis.read(buffer)) != -1) {
        md.update(buffer, 0, len);
      }
    } finally {
      CommonUtils.flushAndCloseQuietly(fis);
    }
    return md.digest();
  }

  // Uploads again with a callback that counts down the remaining retries.
  static void retryUpload(UploadParams params,
                          String fileName,
                          String fileExtend,
                          String extraInfo,
                          Countdown retryCounter,
                          ErrorCallback listener) {
    // The same Countdown object goes to the new callback, so the remaining count carries over
    // between attempts.
    uploadFile(
        params,
        fileName,
        fileExtend,
        new RetryCountCallback(listener, fileName, retryCounter, params, fileExtend, extraInfo, listener)
    );
  }

  /**
   * Adds a file, or every file under a directory recursively, naming entries by joining parent
   * names with the separator; e.g. directory "logs" holding "a.txt", with empty parentPath, gives
   * "logs/a.txt". Directories get no entry, so an empty one adds nothing.
   */
  public static void zipFile(ZipOutputStream zipStream, File file, String parentPath, byte[] buffer) {
    try {
      if (zipStream == null || file == null) {
        // Null arguments and missing files become checked exceptions that leave through
        // sneakyThrow.
        throw new IOException("I/O Object got NullPointerException");
      }

      if (!file.exists()) {
        throw new FileNotFoundException("Target File is missing");
      }

      String entryName;
      if (TextUtils.isEmpty(parentPath)) {
        entryName = file.getName();
      } else {
        entryName = StringBuilderHelper.create(parentPath).append(File.separator).append(file.getName()).toString();
      }

      if (file.isFile()) {
        BufferedInputStream input = null;

        try {
          input = new BufferedInputStream(new FileInputStream(file));
          ZipEntry entry = new ZipEntry(entryName);
          zipStream.putNextEntry(entry);

          while (true) {
            int read = input.read(buffer, 0, buffer.length);
            if (-1 == read) {
              break;
            }
            zipStream.write(buffer, 0, read);
          }
        } catch (IOException e) {
          // Logged only when that trace flag is on, but rethrown in every case.
          if (LogControl.getTraceEnabled("log_control_utils")) {
            Logger.logException(e);
          }
          throw e;
        } finally {
          CommonUtils.flushAndCloseQuietly(input);
        }
      } else if (file.isDirectory()) {
        File[] files = file.listFiles();
        // listFiles gives null on an I/O error, which is treated like an empty directory.
        int count = files == null ? 0 : files.length;
        for (int i = 0; i < count; i++) {
          zipFile(zipStream, files[i], entryName, buffer);
        }
      }
    } catch (Throwable thrown) {
      // Checked exceptions escape undeclared, so a catch of IOException around only this call does
      // not compile; callers catch Exception or Throwable.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Two steps: a synchronous token request, then an asynchronous multipart upload; every early
   * exit reports through listener.onError and returns.
   */
  private static void uploadFile(final UploadParams params,
                                 String filePath,
                                 String fileExtend,
                                 final AbstractUploadCallback listener) {
    File uploadFile = new File(filePath);
    String token = params.token;
    String did = params.did;
    String sid = params.sid;

    String storeToken = "";

    // The token request is skipped only when a token is present and sid is empty, e.g. token "t"
    // with sid "" logs an error and ends in the REQUEST_UPLOAD error below.
    if (TextUtils.isEmpty(token) || !TextUtils.isEmpty(sid)) {
      Request request;
      FormBody.Builder builder = new FormBody.Builder(null)
          .add("sid", sid)
          .add("fileExtend", fileExtend)
          .add("bizType", String.valueOf(4));

      if (!TextUtils.isEmpty(did)) {
        builder.add("did", did);
      }

      if (!TextUtils.isEmpty(token)) {
        builder.add("token", token);
      }

      request = new Request.Builder()
          .url(((MiddlewareParams) Azeroth.getInstance().getInitParams()).getApiHost() + "/rest/log/sdk/file/token")
          .post(builder.build())
          .build();

      // A separate client with 5-second timeouts; execute() blocks until the token reply or a
      // failure.
      OkHttpClient client = new OkHttpClient.Builder()
          .connectTimeout(5, TimeUnit.SECONDS)
          .writeTimeout(5, TimeUnit.SECONDS)
          .build();

      try {
        Response response = client.newCall(request).execute();
        if (response.isSuccessful()) {
          JSONObject result;
          try {
            result = new JSONObject(response.body().string());
            // Only result == 1 yields a token; a missing field reads as -1.
            if (result.optInt("result", -1) == 1) {
              storeToken = result.optString("uploadToken");
            }
          } catch (JSONException e) {
            Logger.logException(e);
          }
        } else {
          Logger.logError("requestUploadToken", "response: " + response.code() + response.message());
          response.close();
        }
      } catch (IOException e) {
        Logger.logException(e);
      }
    } else {
      Logger.logError("requestUploadToken", "has token but sid empty");
    }

    // Any token failure, whether network, non-2xx, bad JSON, a result other than 1 or an empty
    // uploadToken, reaches onError here rather than execute().
    if (TextUtils.isEmpty(storeToken)) {
      if (listener != null) {
        listener.onError(KwaiLogConstant.Error.REQUEST_UPLOAD.getErrCode(),
            "error when requestUploadToken.");
      }
      return;
    }

    File bodyFile = new File(filePath);
    MultipartBody.Builder bodyBuilder = new MultipartBody.Builder()
        .setType(MultipartBody.FORM)
        .addFormDataPart("sid", params.sid)
        .addFormDataPart("sys", params.osVersion)
        .addFormDataPart("mod", params.deviceModel)
        .addFormDataPart("appver", params.appVersion)
        .addFormDataPart("uploadToken", storeToken);

    MediaType fileMediaType = MediaType.parse("application/octet-stream");

    // The listener also gets progress from the file body while it is written.
    bodyBuilder.addFormDataPart("file", bodyFile.getName(), new FileRequestBody(fileMediaType, bodyFile, listener));
    if (!TextUtils.isEmpty(params.token)) {
      bodyBuilder.addFormDataPart("token", params.token);
    }

    if (!TextUtils.isEmpty(params.did)) {
      bodyBuilder.addFormDataPart("did", params.did);
    }

    if (!TextUtils.isEmpty(params.uid)) {
      bodyBuilder.addFormDataPart("uid", params.uid);
    }

    if (!TextUtils.isEmpty(params.extraInfo)) {
      bodyBuilder.addFormDataPart("extraInfo", params.extraInfo);
    }

    MultipartBody requestBody = bodyBuilder.build();

    if (requestBody == null) {
      if (listener != null) {
        listener.onError(KwaiLogConstant.Error.REQUEST_UPLOAD.getErrCode(), "error when build request.");
      }
      return;
    }

    Request request = null;
    try {
      // Hashing reads the whole file once before the upload reads it again; Content-MD5 is the
      // Base64 of the raw digest, and file-type gets a leading dot, e.g. "zip" becomes ".zip".
      request = new Request.Builder()
          .url(((MiddlewareParams) Azeroth.getInstance().getInitParams()).getApiHost() + "/rest/log/sdk/file/upload")
          .post(requestBody)
          .addHeader("Content-MD5", Base64.encodeToString(computeMd5(filePath), Base64.NO_WRAP))
          .addHeader("file-type", "." + fileExtend)
          .addHeader("origin-name", uploadFile.getName())
          .build();
    } catch (NoSuchAlgorithmException e) {
      // The two MD5 failures are told apart by code: -1 for a missing algorithm, -2 for a read
      // error.
      Logger.logException(e);

      if (listener != null) {
        listener.onError(-1, "error when get file md5");
      }
      return;
    } catch (IOException e) {
      Logger.logException(e);

      if (listener != null) {
        listener.onError(-2, "error when get file md5");
      }
      return;
    }

    // The MD5 step has already reported and returned if it threw.
    if (request == null) {
      if (listener != null) {
        listener.onError(-2, "error request is null");
      }
      return;
    }

    // The cookie jar adds cookies from params; the 500-second write timeout gives the file stream
    // far longer than the 5-second token request.
    OkHttpClient okHttpClient = new OkHttpClient.Builder()
        .cookieJar(new UploadCookieJar(params))
        .connectTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(500, TimeUnit.SECONDS)
        .build();

    // enqueue returns at once; the response or failure arrives on an OkHttp thread in
    // FileUploadCallback, which keeps the upload token for onSuccess.
    okHttpClient.newCall(request).enqueue(new FileUploadCallback(listener, storeToken));
  }

  // Rethrows any throwable, checked ones included, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is erased at runtime, so the original throwable is thrown unchanged; the
    // RuntimeException return type only lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }
}
