/*
 * Uploads a local log file to the log service in three stages: a blocking POST fetches an upload
 * token, then a multipart POST carries the file with an MD5 header, and cookies are built from the
 * request params. The public upload wraps the caller's listener so that network errors and non-2xx
 * replies call onNeedRetry. Depending on needRetry, that either schedules a counted retry loop on
 * WorkerHandler or reports TOKEN_INVALID. Token, body and MD5 errors, and server result codes
 * above 1, go straight to onFailure and are never retried. Stat events record the task id, the
 * extra info and the number of retries used.
 */
package com.kwai.logger.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;

import app.log.Logger;
import com.kwai.logger.BaseConfigurator;
import com.kwai.logger.internal.LogConstants;
import com.kwai.logger.upload.FailCounter;
import com.kwai.logger.upload.FileTransferListener;
import com.kwai.logger.upload.FileTransferListenerInternal;
import com.kwai.logger.upload.UploadRequestParams;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.async.WorkerHandler;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FileTransfer {
  private static final boolean sEnableTest = false;

  /**
   * Both API paths are appended to the same scheme and host in getFileUploadUrl and
   * getUploadTokenUrl.
   */
  private static final String LOG_API = "/rest/log/sdk/file/upload";
  private static final String UPLOAD_TOKEN_API = "/rest/log/sdk/file/token";

  public static final String SCHEME = "https";
//  文件上传的业务类型
  public static final int BIZ_TYPE_CRASH = 5;
  /**
   * Only BIZ_TYPE_DEBUG is sent by this class, as the bizType field of the token request.
   */
  public static final int BIZ_TYPE_DEBUG = 4;
  public static final int BIZ_TYPE_OOM = 7;
  /**
   * The fixed fields and the file part are always added; the file part streams through
   * ProgressRequestBody, so the callback gets onProgress as bytes are written.
   */
  @Nullable
  public static RequestBody createMutipartBody(@NonNull UploadRequestParams params,
                                                          String filePath,
                                                          String uploadToken,
                                                          FileTransferListenerInternal callback) {
    File file = new File(filePath);
    MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
        .addFormDataPart("sid", params.mSid)
        .addFormDataPart("sys", params.mSys)
        .addFormDataPart("mod", params.mDeviceMod)
        .addFormDataPart("appver", params.mAppVersion)
        .addFormDataPart("uploadToken", uploadToken)
        .addFormDataPart("file", file.getName(),
            createProgressRequestBody(MediaType.parse("application/octet-stream"), file, callback));
    // Each optional field is omitted when it is null or empty, because TextUtils.isEmpty is true
    // for both.
    if (!TextUtils.isEmpty(params.mToken)) {
      builder.addFormDataPart("token", params.mToken);
    }
    if (!TextUtils.isEmpty(params.mDid)) {
      builder.addFormDataPart("did", params.mDid);
    }
    if (!TextUtils.isEmpty(params.mUid)) {
      builder.addFormDataPart("uid", params.mUid);
    }
    if (!TextUtils.isEmpty(params.mExtraInfo)) {
       builder.addFormDataPart("extraInfo", params.mExtraInfo);
    }
    RequestBody requestBody = builder.build();
    return requestBody;
  }

  private static RequestBody createProgressRequestBody(final MediaType contentType, final File file,
                                                       FileTransferListenerInternal callback) {
    return new ProgressRequestBody(contentType, file, callback);
  }

  /**
   * Reports a custom stat event under the "obiwan" key. A negative retryTimes, as the first upload
   * passes, leaves out the retryTimes entry. Every caller here passes params.mExtraInfo as
   * serverLinkIp.
   */
  private static void log(String eventKey, String taskId, String serverLinkIp,
                          int retryTimes) {
    Map<String, String> param = new HashMap<>();
    param.put("taskId", taskId);
    param.put("serverLinkIp", serverLinkIp);
    if (retryTimes >= 0) {
      param.put("retryTimes", String.valueOf(retryTimes));
    }
    Azeroth.get().getLogger().addCustomStatEvent("obiwan", "",
        eventKey, param);
  }

  /**
   *
   * @param token 用户token
   * @param did deviceId
   * @param sid 项目id
   * @param fileType 文件类型
   * @return 上传token，失败时为空字符串
   */
  private static String requestUploadToken(String token, String did, String sid, String fileType) {
    // A token without a sid is rejected before any network call; the empty result makes the caller
    // fail with REQUEST_UPLOAD.
    if (!TextUtils.isEmpty(token) && TextUtils.isEmpty(sid)) {
      Logger.logError("requestUploadToken", "has token but sid empty");
      return "";
    }
    FormBody.Builder formBuilder = new FormBody.Builder()
        .add("sid", sid)
        .add("fileExtend", fileType).add("bizType", String.valueOf(BIZ_TYPE_DEBUG));
    if (!TextUtils.isEmpty(did)) {
      formBuilder.add("did", did);
    }
    if (!TextUtils.isEmpty(token)) {
      formBuilder.add("token", token);
    }
    RequestBody requestBody = formBuilder.build();
    Request request = new Request.Builder()
        .url(getUploadTokenUrl()).post(requestBody).build();
    // A new client with 5 second connect and write timeouts is built for each call. execute()
    // blocks the calling thread until the reply arrives or the call times out.
    OkHttpClient okHttpClient = new OkHttpClient.Builder()
        .connectTimeout(5, TimeUnit.SECONDS)
        .writeTimeout(5, TimeUnit.SECONDS)
        .build();
    String uploadToken = "";
    try {
      Response response = okHttpClient.newCall(request).execute();
      // A token is kept only for an HTTP 2xx reply whose JSON has result == 1. For example,
      // {"result":2} or a reply with no result field (which defaults to -1) leaves uploadToken as
      // "".
      if (response.isSuccessful()) {
        try {
          JSONObject jsonObject = new JSONObject(response.body().string());
          int result = jsonObject.optInt("result", -1);
          if (result == 1) {
            uploadToken = jsonObject.optString("uploadToken");
          }
        } catch (JSONException e) {
          Logger.logError(e);
        }
      } else {
        // The body of a failed reply is never read, so it is closed here to release the
        // connection.
        Logger.logError("requestUploadToken", "response: " + response.code() + response.message());
        response.close();
      }
    } catch (IOException e) {
      Logger.logError(e);
    }
    return uploadToken;
  }

  /**
   * Entry point for the first attempt. Its listener overrides only onNeedRetry, so success and
   * failure stats are logged only by the counted retry path. With needRetry set, a retryable error
   * schedules the counted upload after retryDelay seconds converted to milliseconds (for example,
   * 3 becomes 3000 ms), using a fresh FailCounter built from retryCount.
   */
  public static void upload(@NonNull final UploadRequestParams params,
                            final String filePath,
                            final String extension,
                            final String contentType,
                            final boolean needRetry,
                            FileTransferListener callback) {
    log(LogConstants.LogEventKey.OBIWAN_BEFORE_BEGIN_UPLOAD.getEventKey(), params.mTaskId,
        params.mExtraInfo, -1);
    upload(params, filePath, extension, contentType, new FileTransferListenerInternal(callback) {
      @Override
      public void onNeedRetry() {
        if (needRetry) {
          Logger.logError("upload file " + filePath + " retry start.");
          WorkerHandler.postDelayed(() -> FileTransfer.upload(params, filePath, extension, contentType,
              new FailCounter(BaseConfigurator.getConfig().retryCount), callback),
              TimeUnit.MILLISECONDS.convert(BaseConfigurator.getConfig().retryDelay, TimeUnit.SECONDS));
        } else {
          Logger.logError("upload file " + filePath + " failed.");
          if (callback != null) {
            callback.onFailure(KwaiLogConstant.Error.TOKEN_INVALID.getErrCode(), KwaiLogConstant.Error.TOKEN_INVALID.getErrMsg());
          }
        }
      }
    });
  }

  /**
   * Retry loop. Every rescheduled attempt gets the same counter object, so all attempts draw on
   * one budget. Stats report getInitCount() - getCount() as retries used; for example, an initial
   * count of 3 with 1 left reports 2.
   */
  private static void upload(@NonNull final UploadRequestParams params,
                             final String filePath,
                             final String extension,
                             final String contentType,
                             FailCounter counter,
                             FileTransferListener callback) {
    upload(params, filePath, extension, contentType, new FileTransferListenerInternal(callback) {
      @Override
      public void onNeedRetry() {
        Logger.logError("upload file " + filePath + " retry count down:" + counter.getCount());
        // While countDown() stays at or above zero, another attempt is scheduled with the same
        // delay. After that, the caller gets TOKEN_INVALID and a failed event is logged.
        if (counter.countDown() >= 0) {
          WorkerHandler.postDelayed(() ->
                  FileTransfer.upload(params, filePath, extension, contentType, counter, callback),
              TimeUnit.MILLISECONDS.convert(BaseConfigurator.getConfig().retryDelay, TimeUnit.SECONDS));
        } else {
          Logger.logError("upload file " + filePath + " failed.");
          if (callback != null) {
            callback.onFailure(KwaiLogConstant.Error.TOKEN_INVALID.getErrCode(),
                KwaiLogConstant.Error.TOKEN_INVALID.getErrMsg());
          }
          FileTransfer.log(LogConstants.LogEventKey.OBIWAN_DID_UPLOAD_FAILED.getEventKey(), params.mTaskId,
              params.mExtraInfo, counter.getInitCount()- counter.getCount());
        }
      }

      @Override
      public void onFailure(int errcode, String errMessage) {
        super.onFailure(errcode, errMessage);
        FileTransfer.log(LogConstants.LogEventKey.OBIWAN_DID_UPLOAD_FAILED.getEventKey(), params.mTaskId,
            params.mExtraInfo, counter.getInitCount()- counter.getCount());
      }

      @Override
      public void onSuccess(String uploadToken) {
        super.onSuccess(uploadToken);
        FileTransfer.log(LogConstants.LogEventKey.OBIWAN_DID_UPLOAD_SUCCEED.getEventKey(),
            params.mTaskId,
            params.mExtraInfo, counter.getInitCount()- counter.getCount());
      }
    });
  }

  /**
   * One attempt. The token request runs synchronously on the calling thread before the upload is
   * enqueued, so this must not be called where blocking is disallowed.
   */
  private static void upload(@NonNull final UploadRequestParams params,
                             final String filePath,
                             final String extension,
                             final String contentType,
                             FileTransferListenerInternal callback) {
    File file = new File(filePath);
    String uploadToken = requestUploadToken(params.mToken, params.mDid, params.mSid, extension);
    // An empty token means the token request failed; this is reported through onFailure, not
    // onNeedRetry, so it ends the retry loop.
    if (TextUtils.isEmpty(uploadToken)) {
      if (callback != null) {
        callback.onFailure(KwaiLogConstant.Error.REQUEST_UPLOAD.getErrCode(),"error when requestUploadToken.");
      }
      return;
    }
    RequestBody requestBody = createMutipartBody(params, filePath, uploadToken, callback);
    if (requestBody == null) {
      if (callback != null) {
        callback.onFailure(KwaiLogConstant.Error.REQUEST_UPLOAD.getErrCode(),"error when build request.");
      }
      return;
    }
    Request request = null;
    try {
      // Content-MD5 carries the Base64 of the raw file digest, and NO_WRAP keeps it free of line
      // breaks, which a header value cannot contain. file-type gets a leading dot, so "log"
      // becomes ".log". Reading the file for the digest can throw either exception caught below.
      request = new Request.Builder()
          .url(getFileUploadUrl())
          .post(requestBody)
          .addHeader("Content-MD5", Base64.encodeToString(MD5Utils.getFileMD5Digest(filePath), Base64.NO_WRAP))
          .addHeader("file-type", "." + extension)
          .addHeader("origin-name", file.getName())
          .build();
    } catch (NoSuchAlgorithmException e) {
      Logger.logError(e);
      if (callback != null) {
        callback.onFailure(-1,"error when get file md5");
      }
      return;
    } catch (IOException exception) {
      Logger.logError(exception);
      if (callback != null) {
        callback.onFailure(-2,"error when get file md5");
      }
      return;
    }
    // The MD5 catches above return, so request is expected to be set here. This check keeps a
    // null request from being sent.
    if (request == null) {
      if (callback != null) {
        callback.onFailure(-2,"error request is null");
      }
      return;
    }
    // The cookie jar ignores cookies set by the server and, for every request, supplies the
    // cookies built by addCookies for the target host. The connect timeout is 30 seconds and the
    // write timeout is 500 seconds.
    OkHttpClient client =
        new OkHttpClient.Builder()
            .cookieJar(new CookieJar() {
              @Override
              public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {

              }

              @Override
              public List<Cookie> loadForRequest(HttpUrl url) {
                return addCookies(url.host(), params.mSid, params.mToken, params.mUid,
                    params.mDid);
              }
            }).connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(500, TimeUnit.SECONDS)
            .build();
    // enqueue is asynchronous, so the callbacks below, and any retry scheduling they trigger, run
    // on an OkHttp worker thread.
    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        // I/O failures such as timeouts or lost connections are treated as retryable.
        Logger.logError(e);
        if (callback != null) {
          callback.onNeedRetry();
        }
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        // The body is read into a string before the status is checked; string() also closes the
        // body.
        String bodyString = response.body().string();
        Logger.logVerbose("file upload response " + "----->" + bodyString);
        if (response.isSuccessful()) {
          try {
            JSONObject jsonObject = new JSONObject(bodyString);
            if (callback != null) {
              int result = jsonObject.optInt("result");
              // Only result values above 1 count as errors. For example,
              // {"result":5,"error_msg":"x"} gives onFailure(5, "x"), while {"result":1} and {}
              // (optInt defaults to 0) both count as success.
              if (result > 1) {
                String msg = jsonObject.optString("error_msg");
                callback.onFailure(result, msg);
              } else {
                callback.onSuccess(uploadToken);
              }
            }
          } catch (JSONException e) {
            // A 2xx reply whose body is not valid JSON is reported as -6 and is not retried.
            Logger.logError(e);
            if (callback != null) {
              callback.onFailure(-6,"server error");
            }
          }
        } else {
          // Every non-2xx status, whether 401 or anything else, takes the retry path.
          if (response.code() == 401) {
            if (callback != null) {
              callback.onNeedRetry();
            }
          } else {
            if (callback != null) {
              callback.onNeedRetry();
            }
          }
        }
      }
    });
  }

  private static String getFileUploadUrl() {
      return SCHEME + "://log-upload.example" + LOG_API;
  }

  private static String getUploadTokenUrl() {
      return SCHEME + "://log-upload.example" + UPLOAD_TOKEN_API;
  }

  /**
   * Builds up to three cookies for the host. The token is stored under a cookie named after the
   * sid, and userId and did are stored under fixed names. Each cookie is added only when its value
   * is non-empty, so with no values the list is empty.
   */
  private static List<Cookie> addCookies(String domain, String sid, String token, String userId,
                                         String deviceId) {
    List<Cookie> cookies = new ArrayList<>();
    if (!TextUtils.isEmpty(token)) {
      Cookie cookie = new Cookie.Builder().domain(domain)
          .name(sid)
          .value(token)
          .build();
      cookies.add(cookie);
    }
    if (!TextUtils.isEmpty(userId)) {
      Cookie cookie = new Cookie.Builder().domain(domain)
          .name("userId")
          .value(userId)
          .build();
      cookies.add(cookie);
    }
    if (!TextUtils.isEmpty(deviceId)) {
      Cookie cookie = new Cookie.Builder().domain(domain)
          .name("did")
          .value(deviceId)
          .build();
      cookies.add(cookie);
    }
    return cookies;
  }
}
