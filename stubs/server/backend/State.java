package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in: everything the server knows, in memory, seeded from backend/seed.json (beside
 * this file, on the test class path). The seed's lists stay JSON objects in the shapes the app's
 * DTOs read; handlers change them in place. Tokens, codes sent by SMS/e-mail, attachments, carts,
 * outage sessions and uploaded reports are kept here too. Tests read and adjust it through
 * BackendStandIn.state(); every handler runs holding this object's lock.
 */
public final class State {

    private final JsonObject root;
    private final Map<String, String> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, String> authorizationCodes = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, JsonObject> files = new LinkedHashMap<>();
    private final Map<String, JsonArray> carts = new LinkedHashMap<>();
    private final Map<String, JsonObject> outageSessions = new LinkedHashMap<>();
    private final Map<String, JsonObject> payments = new LinkedHashMap<>();
    private final List<JsonObject> sent = new ArrayList<>();
    private final List<String> reports = new ArrayList<>();
    private final List<String> revoked = new ArrayList<>();
    private int counter = 100;
    private boolean paymentAccepted;

    private State(JsonObject root) {
        this.root = root;
        for (JsonElement e : users()) {
            JsonObject u = e.getAsJsonObject();
            if (u.has("accessToken")) accessTokens.put(u.get("accessToken").getAsString(), email(u));
            if (u.has("refreshToken")) refreshTokens.put(u.get("refreshToken").getAsString(), email(u));
        }
    }

    /** A fresh state from the seed file. */
    public static State seeded() {
        try (InputStream in = State.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) throw new IllegalStateException("backend/seed.json is not on the class path");
            return new State(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- seeded lists

    /** A top-level list of the seed (users, pods, invoices, quotes, drafts, orders, provinces, ...). */
    public synchronized JsonArray list(String name) {
        JsonElement e = root.get(name);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            root.add(name, e);
        }
        return e.getAsJsonArray();
    }

    public synchronized JsonObject config() {
        return root.getAsJsonObject("config");
    }

    public synchronized String otpCode() {
        return root.get("otpCode").getAsString();
    }

    public JsonArray users() {
        return list("users");
    }

    /** The e-mail of the first seeded user, the one the sign-in stand-in signs in. */
    public synchronized String seededEmail() {
        return email(users().get(0).getAsJsonObject());
    }

    public synchronized JsonObject user(String email) {
        return find(users(), "email", email, true);
    }

    public synchronized JsonObject userWith(String field, String value) {
        return find(users(), field, value, false);
    }

    public synchronized JsonObject pod(String podId) {
        return find(list("pods"), "IdPod", podId, true);
    }

    /** The PODs whose owner is the given user, in seed order. */
    public synchronized List<JsonObject> podsOf(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list("pods")) {
            JsonObject p = e.getAsJsonObject();
            if (email(user).equalsIgnoreCase(Json.str(p, "owner"))) out.add(p);
        }
        return out;
    }

    static String email(JsonObject user) {
        return Json.str(user, "email");
    }

    static JsonObject find(JsonArray list, String field, String value, boolean ignoreCase) {
        if (value == null) return null;
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            String v = Json.str(o, field);
            if (v != null && (ignoreCase ? v.equalsIgnoreCase(value) : v.equals(value))) return o;
        }
        return null;
    }

    // ---------------------------------------------------------------- tokens and codes

    public synchronized String nextId(String prefix) {
        return prefix + "-" + (++counter);
    }

    /** Issues a new access and refresh token for the user: {"access": ..., "refresh": ...}. */
    public synchronized JsonObject issueTokens(String email) {
        String access = "at-" + java.util.UUID.randomUUID();
        String refresh = "rt-" + java.util.UUID.randomUUID();
        accessTokens.put(access, email);
        refreshTokens.put(refresh, email);
        JsonObject o = new JsonObject();
        o.addProperty("access", access);
        o.addProperty("refresh", refresh);
        return o;
    }

    /** A new access token for a refresh token, or null when the refresh token is unknown. */
    public synchronized String refresh(String refreshToken) {
        String email = refreshTokens.get(refreshToken);
        if (email == null) return null;
        String access = "at-" + java.util.UUID.randomUUID();
        accessTokens.put(access, email);
        return access;
    }

    /** The user an access token was issued to, or null when it is unknown, expired or revoked. */
    public synchronized JsonObject userOfToken(String accessToken) {
        String email = accessToken == null ? null : accessTokens.get(accessToken);
        return email == null ? null : user(email);
    }

    /** Makes every access token given so far invalid, as when they expire: calls then get 401. */
    public synchronized void expireAccessTokens() {
        accessTokens.clear();
    }

    /** Revokes an access or refresh token (the sign-out). */
    public synchronized boolean revoke(String token) {
        revoked.add(token);
        return accessTokens.remove(token) != null | refreshTokens.remove(token) != null;
    }

    public synchronized List<String> revokedTokens() {
        return new ArrayList<>(revoked);
    }

    public synchronized String newAuthorizationCode(String email) {
        String code = "ac-" + java.util.UUID.randomUUID();
        authorizationCodes.put(code, email);
        return code;
    }

    /** The user of an authorization code, once: the code is spent. */
    public synchronized String spendAuthorizationCode(String code) {
        return code == null ? null : authorizationCodes.remove(code);
    }

    /** Sends a code by SMS or e-mail to key (a phone number or address); the code is the seed's otpCode. */
    public synchronized String sendCode(String key) {
        codes.put(key.toLowerCase(), otpCode());
        return otpCode();
    }

    /** The code last sent to key, or null. */
    public synchronized String codeSentTo(String key) {
        return key == null ? null : codes.get(key.toLowerCase());
    }

    /** Whether code is the one sent to key; "none" when no code was sent there. */
    public synchronized String checkCode(String key, String code) {
        String sentCode = codeSentTo(key);
        if (sentCode == null) return "none";
        return sentCode.equals(code) ? "ok" : "wrong";
    }

    // ---------------------------------------------------------------- drafts, files, sent requests

    public synchronized Map<String, JsonObject> files() {
        return files;
    }

    /** The requests sent (inoltroRgn, inoltroFoc), in order, as their bodies. */
    public synchronized List<JsonObject> sentRequests() {
        return Collections.unmodifiableList(new ArrayList<>(sent));
    }

    synchronized void recordSent(JsonObject body) {
        sent.add(body);
    }

    // ---------------------------------------------------------------- payments

    public synchronized Map<String, JsonArray> carts() {
        return carts;
    }

    public synchronized Map<String, JsonObject> payments() {
        return payments;
    }

    /**
     * The payment gateway stand-in refuses every payment unless a test sets this: only a test's
     * own call may make it accept.
     */
    public synchronized void setPaymentAccepted(boolean accepted) {
        this.paymentAccepted = accepted;
    }

    public synchronized boolean paymentAccepted() {
        return paymentAccepted;
    }

    // ---------------------------------------------------------------- outages, reports

    public synchronized Map<String, JsonObject> outageSessions() {
        return outageSessions;
    }

    /** The log reports the app uploaded (sendLog), in order. */
    public synchronized List<String> reports() {
        return new ArrayList<>(reports);
    }

    synchronized void addReport(String log) {
        reports.add(log);
    }
}
