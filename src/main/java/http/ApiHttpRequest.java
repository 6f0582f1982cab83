/*
 * Base for the Volley requests that post JSON to XPay; subclasses must still parse the response,
 * and this class only fixes the headers.
 */
package http;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * A Volley request that posts a JSON body to the XPay server.
 */
public abstract class ApiHttpRequest<T> extends JsonRequest<T> {

    public ApiHttpRequest(int method, String url, String body, Response.Listener<T> listener,
                          Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A new map is built on each call, so the JSON content type is the only header sent.
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        return headers;
    }
}
