/*
 * Holds one user's id, service token, security string and session key, and turns them into and
 * back from a JSON string. The session key travels as Base64 text under its own key. The string
 * constructor reads exactly the keys toString writes, so a key renamed in one place must be
 * renamed in the other.
 */
package app.account;

import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 存放Account信息
 */
public class AccountInfo {
    protected volatile long userId;           // 用户id
    protected volatile String serviceToken;   //用户本人 service token
    protected volatile String security;       // 用户本人 security
    protected volatile byte[] sessionKey;     // session key

    public AccountInfo(){
    }

    public long getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("userId", userId);
            obj.put("serviceToken", serviceToken);
            obj.put("sSecurity",security);
            if (sessionKey!=null) {
                // The key is written only when set. Base64.DEFAULT output may contain line breaks,
                // which the matching decode call accepts.
                obj.put("sessionKeyStr", new String(Base64.encode(sessionKey, Base64.DEFAULT)));
            }
        } catch (JSONException e) {
        }
        return obj.toString();
    }

    public AccountInfo(String jsonString){
        // Null, empty or unparsable input leaves every field at its default: id 0, strings and key
        // null. Keys that are missing in valid JSON give id 0 and empty strings instead.
        if (!TextUtils.isEmpty(jsonString)){
            try {
                JSONObject obj=new JSONObject(jsonString);
                userId = obj.optLong("userId");
                serviceToken = obj.optString("serviceToken");
                security = obj.optString("sSecurity");
                String securityKeyBase=obj.optString("sessionKeyStr");
                if (!TextUtils.isEmpty(securityKeyBase)){
                    sessionKey = Base64.decode(securityKeyBase.getBytes(), Base64.DEFAULT);
                }
                else {
                    sessionKey=null;
                }
            } catch (JSONException e) {

            }
        }
    }
}
