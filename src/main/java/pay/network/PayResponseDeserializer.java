/*
 * Gson deserializer that builds a PayResponse. It reads code and msg as strings, using an empty
 * string when a key is missing or not a primitive. It then fills data from the same whole JSON
 * object, using the requested type argument.
 */
package pay.network;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yxcorp.gateway.pay.response.PayResponse;

import pay.util.PayUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class PayResponseDeserializer implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        Object data;
        // Input that is not a JSON object makes getAsJsonObject throw.
        JsonObject asJsonObject = jsonElement.getAsJsonObject();
        String code = PayUtils.getJsonString(asJsonObject, "code", "");
        String msg = PayUtils.getJsonString(asJsonObject, "msg", "");
        // The requested type must be parameterized, for example PayResponse<Foo>. A raw
        // PayResponse fails this cast.
        Type dataType = ((ParameterizedType) type).getActualTypeArguments()[0];
        // A String payload receives the whole raw JSON of the response.
        if (dataType == String.class) {
            data = jsonElement.toString();
        } else {
            // The payload is read from the entire object, not from a nested field. So the data
            // type's fields sit beside code and msg in the same JSON.
            data = jsonDeserializationContext.deserialize(asJsonObject, dataType);
        }
        return new PayResponse(code, msg, data);
    }
}
