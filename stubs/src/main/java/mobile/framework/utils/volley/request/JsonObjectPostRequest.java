// Stands in for the maker's framework class mobile.framework.utils.volley.request.JsonObjectPostRequest.
package mobile.framework.utils.volley.request;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.Map;

/** Sends a JSON body with the saved login cookie and delivers the UTF-8 reply as a JSONObject. */
public class JsonObjectPostRequest extends JsonRequest<JSONObject> {
    private final Context context;

    public JsonObjectPostRequest(Context context, int method, String url, JSONObject body,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        this(context, method, url, body == null ? null : body.toString(), listener, errorListener);
    }

    JsonObjectPostRequest(Context context, int method, String url, String body,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
        this.context = context;
    }

    @Override
    public Map<String, String> getHeaders() {
        return ArchiveRequest.cookieHeaders(context);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            return Response.success(new JSONObject(new String(response.data, Charset.forName("UTF-8"))),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }
}
