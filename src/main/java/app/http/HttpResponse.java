/*
 * Pairs an int response code with a body string, both final, set once in the constructor and read
 * through accessors.
 */
package app.http;

public final class HttpResponse
{
    private final int code;
    private final String body;

    public HttpResponse(int code, String body)
    {
        this.code = code;
        this.body = body;
    }

    public String body()
    {
        return this.body;
    }

    public int code()
    {
        return this.code;
    }
}
