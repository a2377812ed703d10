// Stands in for the maker's framework class mobile.framework.utils.volley.request.ArchiveRequest.
package mobile.framework.utils.volley.request;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import mobile.framework.utils.common.PrefsUtils;

/** A request without body whose reply is delivered as text; it carries the saved login cookie. */
public class ArchiveRequest extends StringRequest {
    private final Context context;

    public ArchiveRequest(Context context, int method, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.context = context;
    }

    @Override
    public Map<String, String> getHeaders() {
        return cookieHeaders(context);
    }

    /** The pref "cookie" saved at login as the Cookie header, none before login. */
    static Map<String, String> cookieHeaders(Context context) {
        Map<String, String> headers = new HashMap<String, String>();
        String cookie = PrefsUtils.getString(context, "cookie");
        if (cookie.length() > 0) {
            headers.put("Cookie", cookie);
        }
        return headers;
    }
}
