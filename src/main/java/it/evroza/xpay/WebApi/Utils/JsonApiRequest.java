/*
 * Sends a JSON body through ApiHttpRequest and turns the answer's bytes into an instance of the
 * class the caller passes, using Gson. The ApiRequestTask that started the call stays on the
 * request.
 */
package it.evroza.xpay.WebApi.Utils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;

import http.ApiHttpRequest;

/**
 * Posts the signed JSON of an ApiRequestTask and reads the answer as an object of the given
 * response class.
 */
final class JsonApiRequest extends ApiHttpRequest<Object> {
    final ApiRequestTask task;
    private final Class responseClass;

    JsonApiRequest(ApiRequestTask task, int method, String url, String body,
                   Response.Listener<Object> listener, Response.ErrorListener errorListener,
                   Class responseClass) {
        super(method, url, body, listener, errorListener);
        this.task = task;
        this.responseClass = responseClass;
    }

    @Override
    protected Response<Object> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header and falls back to UTF-8 when the
            // header names none.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // Volley's cache entry is built from the same response headers, so it can reuse the
            // parsed answer.
            return Response.success(new Gson().fromJson(json, responseClass),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JsonSyntaxException e) {
            // A charset the platform doesn't know, or malformed JSON, reaches the error listener
            // as a ParseError instead of being thrown.
            return Response.error(new ParseError(e));
        }
    }
}
