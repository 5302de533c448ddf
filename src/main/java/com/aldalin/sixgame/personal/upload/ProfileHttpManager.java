/*
 * Updates the signed-in user's profile over HTTP and copies the result into AccountManager.
 * updateAndRefreshProfile drives the flow. If field code 3 is requested with a photo path,
 * uploadIcon first fetches an upload token, then streams the file to the upload host with
 * FileRequestBody. updateProfile then posts only the requested fields, and a successful response
 * is written back to AccountManager. Every request here blocks the calling thread, and each one
 * sends the service token and user id as headers.
 */
package com.aldalin.sixgame.personal.upload;

import android.text.TextUtils;
import android.util.Pair;

import app.log.Logger;
import com.aldalin.sixgame.account.AccountManager;
import com.aldalin.sixgame.common.config.HostConfig;
import com.aldalin.sixgame.core.debug.ServerEnvironmentManager;
import com.aldalin.sixgame.core.http.HttpErrorInfo;
import com.aldalin.sixgame.core.http.KCHttpAdapter;
import com.aldalin.sixgame.core.http.MyOkHttpClient;
import com.aldalin.sixgame.core.login.UploadTokenResponse;
import com.aldalin.sixgame.core.profile.data.BasicProfile;
import com.aldalin.sixgame.core.profile.enums.GenderTypeEnum;
import com.aldalin.sixgame.core.utils.BizUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileHttpManager {

    private static final String TAG = "ProfileHttpManager";

    private static final String UPLOAD_FILE_URL = ServerEnvironmentManager.isTestingEnvironment() ? HostConfig.testHost + "/api/upload" : "https://mediacloud.kuaishou.com/api/upload";
    /**
     * The hosts are chosen once at class load, so switching server environment later does not
     * change these URLs. The passport's are the ones login uses (HostConfig); under the test
     * server environment the upload above goes to the passport host as well.
     */
    private static final String UPDATE_TOKEN_GET_URL = (ServerEnvironmentManager.isTestingEnvironment() ? HostConfig.testHost : HostConfig.productionHost) + "/pass/sixgame/profile/getUploadToken";
    private static final String PROFILE_GET_URL = (ServerEnvironmentManager.isTestingEnvironment() ? HostConfig.testHost : HostConfig.productionHost) + "/pass/sixgame/profile/get";
    private static final String UPDATE_PROFILE_URL = (ServerEnvironmentManager.isTestingEnvironment() ? HostConfig.testHost : HostConfig.productionHost) + "/pass/sixgame/profile/update";
    private static ProfileHttpManager sInstance = null;

    /**
     * Lazily creates the single shared instance, and the private constructor keeps it the only
     * one.
     */
    public static ProfileHttpManager getInstance() {
        if (sInstance == null) {
            synchronized (ProfileHttpManager.class) {
                if (sInstance == null) {
                    sInstance = new ProfileHttpManager();
                }
            }
        }
        return sInstance;
    }

    private ProfileHttpManager() {
    }

    private static RequestBody createProgressRequestBody(final MediaType contentType, final File file) {
        return new FileRequestBody(contentType, file);
    }

    private UploadTokenResponse getUploadToken() {
        // The timer is ended only when tracing is enabled, so with tracing off the started timer
        // is never closed here.
        int logid = Logger.startTimer("getUploadToken, sid is sixgame.api");
        //添加headers
        List<Pair<String, String>> headers = new ArrayList<>();

        List<Pair<String, String>> params = new ArrayList<>();
        Pair<String, String> param = new Pair<>("sid", "sixgame.api");
        params.add(param);

        String st = AccountManager.getInstance().getServiceToken();
        // A missing service token is still sent, as an empty header value, rather than leaving the
        // header out.
        Pair<String, String> sixgameCommonHeader = new Pair<>("sixgame.api_st", TextUtils.isEmpty(st) ? "" : st);
        headers.add(sixgameCommonHeader);

        Pair<String, String> userIdHeader = new Pair<>("userId", String.valueOf(AccountManager.getInstance().getUserId()));
        headers.add(userIdHeader);

        Response res = KCHttpAdapter.get(UPDATE_TOKEN_GET_URL, params, headers);
        if (Logger.isTraceEnabled()) {
            Logger.endTimer(logid);
        }

        // The success path reads the body with string(), which consumes and closes it, and every
        // other path closes the response explicitly.
        if (res != null && res.isSuccessful() && res.body() != null) {
            try {
                String responseBody = res.body().string();
                return new UploadTokenResponse(responseBody);
            } catch (IOException e) {
                Logger.logError(TAG, "getUploadToken e=" + e.getMessage());
                return null;
            }
        } else {
            if (res != null) {
                res.close();
            }
            return null;
        }
    }

    /**
     * faceUrl is the upload token returned by uploadIcon and is sent as the uploadToken parameter.
     * Field codes are 1 nickname, 2 gender, 3 avatar and 4 birthday, and each one is added only
     * when it is both requested and set. For example, a set of {1, 4} with name "A" and birthday 0
     * posts only sid and nickName.
     */
    private ProfileGetResponse updateProfile(String faceUrl, BasicProfile profile, Set<Integer> profileFiledSet) {
        //添加headers
        List<Pair<String, String>> headers = new ArrayList<>();

        List<Pair<String, String>> params = new ArrayList<>();
        Pair<String, String> param = new Pair<>("sid", "sixgame.api");
        params.add(param);
        if (profileFiledSet.contains(3) && !TextUtils.isEmpty(faceUrl)) {
            Pair<String, String> uploadTokenParam = new Pair<>("uploadToken", faceUrl);
            params.add(uploadTokenParam);
        }
        if (profileFiledSet.contains(1) && !TextUtils.isEmpty(profile.getName())) {
            Pair<String, String> nickNameParam = new Pair<>("nickName", profile.getName());
            params.add(nickNameParam);
        }
        if (profileFiledSet.contains(2) && !GenderTypeEnum.isUnknown(profile.getGender())) {
            Pair<String, String> genderParam = new Pair<>("gender", GenderTypeEnum.getUpdateGenderStr(profile.getGender()));
            params.add(genderParam);
        }
        // A birthday of 0 counts as unset; a set value is sent in the format from
        // getUpdateFormatBirthday.
        if (profileFiledSet.contains(4) && profile.getBirthday() > 0) {
            Pair<String, String> birthdayParam = new Pair<>("birth", profile.getUpdateFormatBirthday());
            params.add(birthdayParam);
        }

        String st = AccountManager.getInstance().getServiceToken();
        Pair<String, String> sixgameCommonHeader = new Pair<>("sixgame.api_st", TextUtils.isEmpty(st) ? "" : st);
        headers.add(sixgameCommonHeader);

        Pair<String, String> userIdHeader = new Pair<>("userId", String.valueOf(AccountManager.getInstance().getUserId()));
        headers.add(userIdHeader);

        Response res = KCHttpAdapter.post(UPDATE_PROFILE_URL, params, headers);

        if (res != null && res.isSuccessful() && res.body() != null) {
            try {
                String responseBody = res.body().string();
                Logger.logError(TAG, "updateProfile responseBody=" + responseBody);
                // The update reply has the same userProfile shape as a profile get, so it reuses
                // that parser.
                return new ProfileGetResponse(responseBody);
            } catch (IOException e) {
                Logger.logError(TAG, "getUploadProfileIcon e=" + e.getMessage());
                return null;
            }
        } else {
            if (res != null) {
                res.close();
            }
            return null;
        }
    }

    /**
     * Returns the upload token once the server confirms the upload and "" on every failure;
     * updateAndRefreshProfile treats "" as a failure and stops.
     */
    private String uploadIcon(String localPhotoPath) {
        UploadTokenResponse tokenResponse = getUploadToken();
        if (tokenResponse != null && tokenResponse.isSuccess()) {
            String token = tokenResponse.getUploadToken();
            Logger.logDebug(TAG, "suc token");
            MediaType mediaType = MediaType.parse("application/octet-stream");
            File file = new File(localPhotoPath);
            RequestBody body = createProgressRequestBody(mediaType, file);
            Request request = new Request.Builder()
                    .url(UPLOAD_FILE_URL + "?token=" + BizUtils.getUTF8EncodeContent(token))
                    .post(body)
                    .addHeader("Content-Type", "image/jpg")
                    .addHeader("file-type", ".img").build();
            Call call = MyOkHttpClient.getInstance().getOkHttpClient().newCall(request);
            try {
                Response res = call.execute();
                if (res != null && res.isSuccessful()) {
                    String responseBodyStr = res.body().string();
                    Logger.logDebug(TAG, "uploadIcon res=" + responseBodyStr);
                    // If the body is empty or is not valid JSON, the default HttpErrorInfo decides
                    // the success check below.
                    HttpErrorInfo errInfo = new HttpErrorInfo();
                    try {
                        if (!TextUtils.isEmpty(responseBodyStr)) {
                            JSONObject jsonObject = new JSONObject(responseBodyStr);
                            errInfo = new HttpErrorInfo(jsonObject);
                        }
                    } catch (JSONException e) {
                        Logger.logError(e);
                    }
                    // The token, not a file URL, is what the later profile update uses to refer to
                    // the uploaded image.
                    if (errInfo.isSuccessCode()) {
                        return token;
                    }
                } else if (res != null) {
                    res.close();
                }
            } catch (Exception e) {
                Logger.logError(TAG, "uploadIcon e=" + e.getMessage());
            }
            // Reached after a non-2xx reply, a body with a failing code, or any exception thrown
            // during the call or the file streaming.
            return "";
        } else {
            Logger.logError(TAG, "getToken failure res=" + (tokenResponse == null ? "null" : tokenResponse.errorInfo.errorMsg));
            return "";
        }
    }

    /**
     * Returns true only when the profile update succeeded. A failed photo upload returns false
     * before any update is posted, so a partial change is never sent.
     */
    public boolean updateAndRefreshProfile(String localPhotoPath, BasicProfile profile, Set<Integer> profileFiledSet) {
        String faceUrl = "";
        if (profileFiledSet.contains(3) && !TextUtils.isEmpty(localPhotoPath)) {
            faceUrl = uploadIcon(localPhotoPath);
            if (TextUtils.isEmpty(faceUrl)) {
                return false;
            }
        }
        ProfileGetResponse updateProfileRes = updateProfile(faceUrl, profile, profileFiledSet);
        if (updateProfileRes != null && updateProfileRes.isSuccess()) {
            // Name and birthday keep their cached AccountManager values unless their field was
            // requested, while avatar and gender are always taken from the response.
            String name = AccountManager.getInstance().getName();
            if (profileFiledSet.contains(1)) {
                name = updateProfileRes.getUserName();
            }
            int birthday = AccountManager.getInstance().getBirthday();
            if(profileFiledSet.contains(4)) {
                birthday = updateProfileRes.getBirthday();
            }
            AccountManager.getInstance().updateProfile(updateProfileRes.getAvatar(), name, updateProfileRes.getGender(), birthday);
            return updateProfileRes.isSuccess();
        }
        return false;
    }

    /**
     * Streams a file as an okhttp request body in 2048-byte chunks, so the whole file is never
     * held in memory.
     */
    private static final class FileRequestBody extends RequestBody {
        final MediaType contentType;
        final File file;

        FileRequestBody(MediaType mediaType, File file) {
            this.contentType = mediaType;
            this.file = file;
        }

        @Override // okhttp3.RequestBody
        public MediaType contentType() {
            return this.contentType;
        }

        @Override
        public long contentLength() {
            // File.length() gives 0 for a missing file, so the declared length can be 0 while
            // writeTo then fails on open.
            return this.file.length();
        }

        @Override // okhttp3.RequestBody
        public void writeTo(BufferedSink bufferedSink) {
            Source source = null;
            try {
                source = Okio.source(this.file);
                Buffer buffer = new Buffer();
                contentLength();
                // Each read moves up to 2048 bytes into buffer and returns -1 at end of file.
                long read = source.read(buffer, 2048L);
                while (true) {
                    if (read == -1) {
                        break;
                    }
                    // write(buffer, read) drains those bytes from buffer into the sink, leaving it
                    // empty for the next read.
                    bufferedSink.write(buffer, read);
                    read = source.read(buffer, 2048L);
                }
            } catch (Exception e) {
                Logger.logError(e);
                // Rethrows the original exception unchanged, so a checked IOException still
                // reaches okhttp even though writeTo declares none.
                FileRequestBody.<RuntimeException>rethrow(e);
            } finally {
                if (source != null) {
                    try {
                        source.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> void rethrow(Throwable t) throws T {
            throw (T) t;
        }
    }
}
