/*
 * Gson type token for a HashMap from strings to strings, used to parse the IN_APP parameters.
 */
package pay.wechat;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class WechatParamsType extends TypeToken<HashMap<String, String>> {
    WechatParamsType(WechatOpener wechatOpener) {
    }
}
