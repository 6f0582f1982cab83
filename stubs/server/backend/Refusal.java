package backend;

/**
 * Backend stand-in: thrown by a handler to answer with an HTTP error at once (e.g. 401 when the
 * bearer token is missing or no longer valid, which the app's TokenRefreshInterceptor acts on).
 */
public final class Refusal extends RuntimeException {

    public final Reply reply;

    public Refusal(Reply reply) {
        super("HTTP " + reply.status);
        this.reply = reply;
    }

    public static Refusal of(int status, String message) {
        return new Refusal(Reply.error(status, message));
    }

    /** The signed-in user of the call (its Bearer token), or a 401 refusal. */
    public static com.google.gson.JsonObject userOf(Call call, State state) {
        com.google.gson.JsonObject user = state.userOfToken(call.bearer());
        if (user == null) throw of(401, "INVALID_SESSION_ID: Session expired or invalid");
        return user;
    }

    /** The signed-in user, or null when the call carries no token; a token that is not valid gets 401. */
    public static com.google.gson.JsonObject optionalUserOf(Call call, State state) {
        return call.bearer() == null ? null : userOf(call, state);
    }
}
