// Stands in for the maker's framework class mobile.framework.utils.volley.request.JsonArrayPostRequest.
package mobile.framework.utils.volley.request;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

/** Sends a body that is a JSON array's text; the reply is handled as by JsonObjectPostRequest. */
public class JsonArrayPostRequest extends JsonObjectPostRequest {
    public JsonArrayPostRequest(Context context, int method, String url, String body,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(context, method, url, body, listener, errorListener);
    }
}
