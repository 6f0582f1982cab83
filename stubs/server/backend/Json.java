package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Backend stand-in: small helpers to read and build the JSON answers, and the envelopes the app's
 * handlers read ("meta" {status, code, message}; "result"/"errors"; "errorcode"/"errordescription").
 */
public final class Json {

    private Json() {
    }

    /** A field as text, or null when it is absent or JSON null. */
    public static String str(JsonObject o, String field) {
        if (o == null) return null;
        JsonElement e = o.get(field);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static String nz(String s) {
        return s == null ? "" : s;
    }

    public static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static JsonObject child(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** An object from name/value pairs; values may be JsonElement, String, Number, Boolean or null. */
    public static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) o.add((String) pairs[i], value(pairs[i + 1]));
        return o;
    }

    public static JsonArray arr(Object... values) {
        JsonArray a = new JsonArray();
        for (Object v : values) a.add(value(v));
        return a;
    }

    public static JsonElement value(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Iterable) {
            JsonArray a = new JsonArray();
            for (Object x : (Iterable<?>) v) a.add(value(x));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    /** A copy of o with only the given fields (those it has). */
    public static JsonObject pick(JsonObject o, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) if (o.has(f)) out.add(f, o.get(f).deepCopy());
        return out;
    }

    // ---------------------------------------------------------------- envelopes

    public static JsonObject meta(String status, int code, String message) {
        return obj("status", status, "code", code, "message", message);
    }

    /** {"meta": OK/0, "data": data}. */
    public static JsonObject ok(Object data) {
        return obj("meta", meta("OK", 0, "OK"), "data", data);
    }

    /** {"meta": error/code, "data": null}: the refusal of a meta-style endpoint. */
    public static JsonObject failed(int code, String message) {
        return obj("meta", meta("error", code, message), "data", null);
    }

    /** {"result": "OK", "errors": []}, plus extra fields. */
    public static JsonObject resultOk(Object... extra) {
        JsonObject o = obj("result", "OK", "errors", new JsonArray());
        JsonObject more = obj(extra);
        for (String k : more.keySet()) o.add(k, more.get(k));
        return o;
    }

    /** {"result": "KO", "errors": [{"Code": code, "Description": description}]}. */
    public static JsonObject resultKo(String code, String description) {
        return obj("result", "KO", "errors", arr(obj("Code", code, "Description", description)));
    }

    /** {"errorcode": "00", "errordescription": ""}, plus extra fields. */
    public static JsonObject draftOk(Object... extra) {
        JsonObject o = obj("errorcode", "00", "errordescription", "");
        JsonObject more = obj(extra);
        for (String k : more.keySet()) o.add(k, more.get(k));
        return o;
    }

    public static JsonObject draftKo(String code, String description) {
        return obj("errorcode", code, "errordescription", description);
    }
}
