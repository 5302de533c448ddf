/*
 * A Retrofit Call decorator that holds extra query and body parameters and a captcha token, and
 * writes them into the delegate's request just before execute. RetryingApiClient adds a retryTimes
 * query parameter between attempts and checks for it with hasParam. The changes are set by
 * reflection on the url and body fields of the Request returned by delegate.request(), not by
 * building a new request. enqueue passes a wrapped callback to the delegate, and the parameter
 * rewriting happens only in execute.
 */
package app.pay.http.call;

import android.text.TextUtils;

import com.yxcorp.utility.reflect.ReflectUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExtraParamCall<T> implements Call<T> {
    private String captchaToken;
    private Map<String, String> bodyParams = new HashMap<>();
    private Map<String, String> queryParams = new HashMap<>();

    private final Call<T> delegate;

    public ExtraParamCall(Call<T> delegate) {
        this.delegate = delegate;
    }

    /**
     * Replaces any earlier value for the same key. The value takes effect at the next execute.
     */
    public void addQueryParam(String key, String value) {
        this.queryParams.put(key, value);
    }

    public void cancel() {
        this.delegate.cancel();
    }

    /**
     * The clone wraps a clone of the delegate but shares the same maps, so parameters added later
     * to either call are seen by both.
     */
    public Call<T> clone() {
        ExtraParamCall<T> clone = new ExtraParamCall<>
                (this.delegate.clone());
        clone.captchaToken = this.captchaToken;
        clone.bodyParams = this.bodyParams;
        clone.queryParams = this.queryParams;
        return clone;
    }

    public Response<T> execute() throws IOException {
        Request request = this.delegate.request();
        HttpUrl.Builder urlBuilder = request.url().newBuilder();

        // Each entry is appended to the URL's existing query, and HttpUrl encodes the key and
        // value.
        for (Map.Entry<String, String> entry : queryParams.entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }

        ReflectUtils.setField(request, "url", urlBuilder.build());

        // The body is rewritten only when a captcha token is set. Without one, bodyParams are not
        // applied.
        if (!TextUtils.isEmpty(this.captchaToken)) {
            RequestBody body = request.body();
            // A form body is rebuilt with the original fields first, then bodyParams, then
            // captcha_token. A multipart body keeps its type and parts and gets the same extras as
            // form-data parts. Other body types are left as they are.
            if (body instanceof FormBody) {
                FormBody.Builder bodyBuilder = new FormBody.Builder(null);
                FormBody oldbody = (FormBody) body;
                int count = oldbody.size();
                for (int i = 0; i < count; ++i) {
                    bodyBuilder.add(oldbody.name(i), oldbody.value(i));
                }
                for (Map.Entry<String, String> entry : bodyParams.entrySet()) {
                    bodyBuilder.add(entry.getKey(), entry.getValue());
                }

                if (!TextUtils.isEmpty(this.captchaToken)) {
                    bodyBuilder.add("captcha_token", this.captchaToken);
                }

                ReflectUtils.setField(request, "body", bodyBuilder.build());
            } else if (body instanceof MultipartBody) {
                MultipartBody.Builder multiBodyBuilder = new MultipartBody.Builder();
                MultipartBody oldbody = (MultipartBody) body;
                multiBodyBuilder.setType(oldbody.type());
                for (MultipartBody.Part part : new ArrayList<>(oldbody.parts())) {
                    multiBodyBuilder.addPart(part.headers(), part.body());
                }
                // add formData
                for (Map.Entry<String, String> entry : bodyParams.entrySet()) {
                    multiBodyBuilder.addFormDataPart(entry.getKey(), entry.getValue());
                }
                multiBodyBuilder.addFormDataPart("captcha_token", this.captchaToken);
                ReflectUtils.setField(request, "body", multiBodyBuilder.build());
            }
        }
        return this.delegate.execute();
    }

    public boolean isCanceled() {
        return this.delegate.isCanceled();
    }

    public boolean isExecuted() {
        return this.delegate.isExecuted();
    }

    public Request request() {
        return this.delegate.request();
    }

    /**
     * Checks queryParams only, not body parameters.
     */
    public boolean hasParam(String key) {
        return queryParams.containsKey(key);
    }

    public void enqueue(Callback<T> callback) {
        this.delegate.enqueue(new DelegatingCallback(this, callback));
    }
}
