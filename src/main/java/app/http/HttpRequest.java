package app.http;

import java.util.Map;

/**
 * A GET request: its url and its query parameters, as HttpRequestBuilder makes it.
 */
public final class HttpRequest
{
    private final String url;
    private final Map<String, String> parameters;

    public HttpRequest(String url, Map<String, String> parameters)
    {
        this.url = url;
        this.parameters = parameters;
    }
}
