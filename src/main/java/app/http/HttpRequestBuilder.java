/*
 * Builds GET request objects from a URL and a parameter map, with the one-argument form passing an
 * empty map.
 */
package app.http;

import java.util.Collections;
import java.util.Map;

public final class HttpRequestBuilder
{
    public HttpRequest buildHttpGetRequest(String url)
    {
        return buildHttpGetRequest(url, Collections.emptyMap());
    }

    public HttpRequest buildHttpGetRequest(String url, Map<String, String> parameters)
    {
        return new HttpRequest(url, parameters);
    }
}
