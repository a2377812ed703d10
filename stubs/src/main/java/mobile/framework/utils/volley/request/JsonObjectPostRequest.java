// Stands in for the maker's framework class mobile.framework.utils.volley.request.JsonObjectPostRequest.
package mobile.framework.utils.volley.request;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

import java.util.Map;

/** Volley's JsonObjectRequest (a JSON body, the reply as a JSONObject) that also sends the saved login cookie. */
public class JsonObjectPostRequest extends JsonObjectRequest {
    private final Context context;

    public JsonObjectPostRequest(Context context, int method, String url, JSONObject body,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
        this.context = context;
    }

    @Override
    public Map<String, String> getHeaders() {
        return ArchiveRequest.cookieHeaders(context);
    }
}
