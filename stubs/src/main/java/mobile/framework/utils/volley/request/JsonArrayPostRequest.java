// Stands in for the maker's framework class mobile.framework.utils.volley.request.JsonArrayPostRequest.
package mobile.framework.utils.volley.request;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

import java.nio.charset.Charset;

/** Sends a body that is a JSON array's text; the reply is handled as by JsonObjectPostRequest. */
public class JsonArrayPostRequest extends JsonObjectPostRequest {
    private final String body;

    public JsonArrayPostRequest(Context context, int method, String url, String body,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(context, method, url, null, listener, errorListener);
        this.body = body;
    }

    @Override
    public byte[] getBody() {
        return body.getBytes(Charset.forName("UTF-8"));
    }
}
