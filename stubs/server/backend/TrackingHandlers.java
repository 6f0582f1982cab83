package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Backend stand-in, request tracking and feedback: the signed-in user's orders filtered as asked
 * (smarttracking/orders), the practice-code check of a user without a session
 * (smarttracking/checkUser/{code}), an order's steps (smarttracking/readTrackStatus), the feedback
 * questions and the answers (feedback/feedback). Answers use meta status "succeeded".
 */
public final class TrackingHandlers {

    private TrackingHandlers() {
    }

    public static void register(Router router) {
        router.add("GET", "smarttracking/orders", TrackingHandlers::orders);
        router.add("GET", "smarttracking/checkUser/{code}", TrackingHandlers::checkUser);
        router.add("POST", "smarttracking/readTrackStatus", TrackingHandlers::detail);
        router.add("GET", "feedback/feedback", (c, s) -> {
            Refusal.optionalUserOf(c, s);
            return Reply.json(ok(s.list("feedbackQuestions").deepCopy()));
        });
        router.add("POST", "feedback/feedback", TrackingHandlers::feedback);
    }

    static JsonObject ok(Object data) {
        return Json.obj("meta", Json.meta("succeeded", 0, "OK"), "data", data);
    }

    static JsonObject orderAnswer(JsonObject o) {
        return Json.pick(o, "reqType", "reqName", "requestID", "POD", "requestDate", "requestMode", "state", "voltageLevelId", "allowDetail", "isProduttori");
    }

    static boolean within(String value, String from, String to) {
        String day = Json.nz(value).length() >= 10 ? value.substring(0, 10) : Json.nz(value);
        return (Json.blank(from) || day.compareTo(from.substring(0, Math.min(10, from.length()))) >= 0)
                && (Json.blank(to) || day.compareTo(to.substring(0, Math.min(10, to.length()))) <= 0);
    }

    static Reply orders(Call call, State state) {
        JsonObject user = Refusal.userOf(call, state);
        JsonArray data = new JsonArray();
        for (JsonElement e : state.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!State.email(user).equalsIgnoreCase(Json.str(o, "owner"))) continue;
            if (!Json.blank(call.query("OrderType")) && !call.query("OrderType").equalsIgnoreCase(Json.str(o, "reqType"))) continue;
            if (!Json.blank(call.query("CustomerProvince")) && !call.query("CustomerProvince").equalsIgnoreCase(Json.str(o, "provinceSigla"))) continue;
            if (!Json.blank(call.query("IstatCode")) && !call.query("IstatCode").equals(Json.str(o, "istatCode"))) continue;
            if (!Json.blank(call.query("OrderId")) && !call.query("OrderId").trim().equals(Json.str(o, "requestID"))) continue;
            if (!within(Json.str(o, "requestDate"), call.query("EffectiveStartDate"), call.query("EffectiveEndDate"))) continue;
            data.add(orderAnswer(o));
        }
        // Nothing found: no data (the app's "no result" popup), as the tracking screens expect.
        if (data.size() == 0) return Reply.json(Json.obj("meta", Json.meta("succeeded", 0, "Nessun elemento trovato"), "data", null));
        return Reply.json(ok(data));
    }

    static Reply checkUser(Call call, State state) {
        Refusal.optionalUserOf(call, state);
        JsonObject o = State.find(state.list("orders"), "requestID", call.var("code").trim(), false);
        return Reply.json(ok(Json.obj("check", o != null, "orderType", o == null ? null : Json.str(o, "reqType"))));
    }

    static Reply detail(Call call, State state) {
        JsonObject user = Refusal.optionalUserOf(call, state);
        JsonObject b = call.object();
        JsonObject o = State.find(state.list("orders"), "requestID", Json.nz(Json.str(b, "OrderIdFOUR")).trim(), false);
        if (o == null || (user != null && !State.email(user).equalsIgnoreCase(Json.str(o, "owner")))) {
            return Reply.json(Json.obj("meta", Json.meta("error", 1, "Pratica non trovata"), "data", null));
        }
        JsonObject data = orderAnswer(o);
        data.addProperty("requestID", Json.str(o, "requestID"));
        data.addProperty("headMessage", "Pratica " + Json.str(o, "requestID") + ": " + Json.str(o, "state"));
        data.add("track", o.get("track").deepCopy());
        return Reply.json(ok(data));
    }

    static Reply feedback(Call call, State state) {
        Refusal.userOf(call, state);
        JsonObject data = Json.child(call.object(), "data");
        JsonArray answers = data.has("answers") && data.get("answers").isJsonArray() ? data.getAsJsonArray("answers") : new JsonArray();
        if (answers.size() == 0 || (Json.blank(Json.str(data, "idPratica")) && Json.blank(Json.str(data, "idDraft")))) {
            return Reply.json(Json.obj("meta", Json.meta("error", 1, "Risposte o pratica mancanti")));
        }
        state.list("feedback").add(data.deepCopy());
        return Reply.json(Json.obj("meta", Json.meta("succeeded", 0, "OK")));
    }
}
