/*
 * Gson target for the SDK login response; only the access_token field is read.
 */
package app.login.qq;

import com.google.gson.annotations.SerializedName;

public class QqLoginResult {
    @SerializedName("access_token")
    public String accessToken;
}
