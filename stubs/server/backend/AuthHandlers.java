package backend;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Backend stand-in, sign-in (a plain stand-in for the OAuth/OpenID provider that AppAuth talks to;
 * the provider itself is not rebuilt): discovery document, authorization endpoint (signs in the
 * seeded user, or the user of a posted username/password, and redirects back with a code), token
 * endpoint (authorization_code, refresh_token and password grants; the password grant checks the
 * password), userinfo and revoke. Routes match any host, under .../services/oauth2/.
 */
public final class AuthHandlers {

    private AuthHandlers() {
    }

    public static void register(Router router) {
        router.add("GET", ".well-known/openid-configuration", AuthHandlers::discovery);
        router.add("GET", "services/oauth2/authorize", AuthHandlers::authorize);
        router.add("POST", "services/oauth2/authorize", AuthHandlers::authorize);
        router.add("POST", "services/oauth2/token", AuthHandlers::token);
        router.add("GET", "services/oauth2/userinfo", AuthHandlers::userInfo);
        router.add("GET", "services/oauth2/revoke", AuthHandlers::revoke);
        router.add("POST", "services/oauth2/revoke", AuthHandlers::revoke);
    }

    static Reply discovery(Call call, State state) {
        String prefix = call.path.substring(0, call.path.indexOf(".well-known"));
        String issuer = call.base + "/" + call.host + "/" + prefix;
        if (issuer.endsWith("/")) issuer = issuer.substring(0, issuer.length() - 1);
        return Reply.json(Json.obj(
                "issuer", issuer,
                "authorization_endpoint", issuer + "/services/oauth2/authorize",
                "token_endpoint", issuer + "/services/oauth2/token",
                "userinfo_endpoint", issuer + "/services/oauth2/userinfo",
                "revocation_endpoint", issuer + "/services/oauth2/revoke",
                "jwks_uri", issuer + "/id/keys",
                "response_types_supported", Json.arr("code"),
                "subject_types_supported", Json.arr("public"),
                "id_token_signing_alg_values_supported", Json.arr("RS256"),
                "scopes_supported", Json.arr("openid", "api", "refresh_token")));
    }

    /**
     * GET: signs in the user named by login_hint, or the seeded user. POST (form username,
     * password): signs in that user when the password is right. Both redirect to redirect_uri
     * with code and state; a wrong password or an unknown user redirects with error=access_denied.
     */
    static Reply authorize(Call call, State state) {
        Map<String, String> form = "POST".equals(call.method) ? call.form() : Map.of();
        String redirect = first(form.get("redirect_uri"), call.query("redirect_uri"));
        String stateParam = first(form.get("state"), call.query("state"));
        if (Json.blank(redirect)) return Reply.json(400, Json.obj("error", "invalid_request", "error_description", "redirect_uri is missing"));
        if (!"code".equals(first(form.get("response_type"), call.query("response_type")))) {
            return Reply.redirect(withParams(redirect, "error", "unsupported_response_type", "state", stateParam));
        }
        String email;
        // A GET signs a user in with no credentials at all, unlike an OAuth 2.0 provider, which
        // authenticates the resource owner before it issues a code; client_id is not checked on
        // either path.
        if ("POST".equals(call.method)) {
            JsonObject user = state.user(form.get("username"));
            if (user == null || !Json.str(user, "password").equals(form.get("password"))) {
                return Reply.redirect(withParams(redirect, "error", "access_denied", "error_description", "Credenziali non valide", "state", stateParam));
            }
            email = State.email(user);
        } else {
            String hint = call.query("login_hint");
            email = hint != null && state.user(hint) != null ? hint : state.seededEmail();
        }
        return Reply.redirect(withParams(redirect, "code", state.newAuthorizationCode(email), "state", stateParam));
    }

    static Reply token(Call call, State state) {
        Map<String, String> form = call.form();
        String grant = form.get("grant_type");
        String email = null;
        boolean newRefresh = true;
        String access = null;
        // The code is redeemed without checking client_id, client credentials or that redirect_uri
        // matches the authorization request, all of which an OAuth 2.0 token endpoint checks.
        if ("authorization_code".equals(grant)) {
            email = state.spendAuthorizationCode(form.get("code"));
        } else if ("password".equals(grant)) {
            JsonObject user = state.user(form.get("username"));
            if (user != null && Json.str(user, "password").equals(form.get("password"))) email = State.email(user);
        } else if ("refresh_token".equals(grant)) {
            access = state.refresh(form.get("refresh_token"));
            newRefresh = false;
        } else {
            return Reply.json(400, Json.obj("error", "unsupported_grant_type", "error_description", "grant type not supported"));
        }
        if (email == null && access == null) {
            return Reply.json(400, Json.obj("error", "invalid_grant", "error_description", "authentication failure"));
        }
        JsonObject answer;
        if (newRefresh) {
            JsonObject tokens = state.issueTokens(email);
            access = tokens.get("access").getAsString();
            answer = Json.obj("access_token", access, "refresh_token", tokens.get("refresh").getAsString());
        } else {
            answer = Json.obj("access_token", access);
        }
        JsonObject user = state.userOfToken(access);
        String instance = call.base + "/" + call.host;
        answer.addProperty("instance_url", instance);
        answer.addProperty("id", instance + "/id/" + Json.str(user, "userId"));
        answer.addProperty("token_type", "Bearer");
        answer.addProperty("issued_at", String.valueOf(System.currentTimeMillis()));
        answer.addProperty("expires_in", 7200);
        answer.addProperty("scope", "api refresh_token openid");
        answer.addProperty("signature", ConfigHandlers.sha256(access + Json.str(user, "userId")));
        return Reply.json(answer);
    }

    static Reply userInfo(Call call, State state) {
        JsonObject user = Refusal.userOf(call, state);
        JsonObject contact = Json.child(user, "ContactData");
        return Reply.json(Json.obj(
                "sub", Json.str(user, "userId"),
                "user_id", Json.str(user, "userId"),
                "email", Json.str(user, "email"),
                "name", (Json.str(contact, "Nome") + " " + Json.str(contact, "Cognome")).trim(),
                "preferred_username", Json.str(user, "email")));
    }

    /** Revokes the token in the query or form; 200 also for an unknown token, 400 when none is given. */
    static Reply revoke(Call call, State state) {
        String token = first(call.query("token"), "POST".equals(call.method) ? call.form().get("token") : null);
        if (Json.blank(token)) return Reply.json(400, Json.obj("error", "invalid_request", "error_description", "token is missing"));
        state.revoke(token);
        return Reply.text(200, "text/plain", "");
    }

    static String first(String a, String b) {
        return a != null ? a : b;
    }

    static String withParams(String url, String... pairs) {
        StringBuilder sb = new StringBuilder(url);
        char sep = url.contains("?") ? '&' : '?';
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (pairs[i + 1] == null) continue;
            sb.append(sep).append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], StandardCharsets.UTF_8));
            sep = '&';
        }
        return sb.toString();
    }
}
