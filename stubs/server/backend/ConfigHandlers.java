package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;

/**
 * Backend stand-in, app configuration: checkVersion. The answer carries the versions, the server
 * messages in force now and the outage settings (outages enabled unless the state says otherwise),
 * with the token the app checks: the SHA-256, in lower-case hex, of the text the app's
 * ConfigResponseHandler builds (its salt, as the app's decryptIt hands it over, then the Android
 * and iOS fields, then each message's title and text).
 */
public final class ConfigHandlers {

    /** The salt exactly as the app's SecurityUtil.decryptIt returns it (its key is empty, so it returns its input). */
    static final String SALT = "lJu/c3Sglzso+XCab90dHCNvatFCnLwMQC0C+FdGyjZWoJh0P0VCaw==";

    private ConfigHandlers() {
    }

    public static void register(Router router) {
        router.add("GET", "checkVersion", (call, state) -> Reply.json(checkVersion(state)));
    }

    static JsonObject checkVersion(State state) {
        JsonObject config = state.config();
        JsonObject android = Json.child(config, "AndroidConfig");
        JsonObject ios = Json.child(config, "iOSConfig");
        JsonArray messages = new JsonArray();
        String now = LocalDateTime.now().toString();
        for (JsonElement e : config.getAsJsonArray("Messages")) {
            JsonObject m = e.getAsJsonObject();
            String start = Json.str(m, "StartDate"), end = Json.str(m, "EndDate");
            if (start != null && start.compareTo(now) > 0) continue;
            if (end != null && end.compareTo(now) < 0) continue;
            if (m.has("AndroidPlatform") && !m.get("AndroidPlatform").getAsBoolean()) continue;
            messages.add(m.deepCopy());
        }
        StringBuilder text = new StringBuilder(SALT)
                .append("Android:").append(Json.str(android, "CurrentVersion")).append(Json.str(android, "Title"))
                .append(Json.str(android, "Message")).append(Json.str(android, "URLStore"))
                .append("iOS:").append(Json.str(ios, "CurrentVersion")).append(Json.str(ios, "Title"))
                .append(Json.str(ios, "Message")).append(Json.str(ios, "URLStore")).append("Messages:");
        for (JsonElement e : messages) {
            JsonObject m = e.getAsJsonObject();
            String title = Json.str(m, "Title");
            text.append(title == null || title.isEmpty() ? Json.str(m, "Message") : title + Json.str(m, "Message"));
        }
        JsonObject data = Json.obj(
                "Token", sha256(text.toString()),
                "CheckVersion", Json.obj("AndroidConfig", android.deepCopy(), "iOSConfig", ios.deepCopy()),
                "Messages", messages,
                "OutageConfig", Json.child(config, "OutageConfig").deepCopy());
        return Json.ok(data);
    }

    static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
