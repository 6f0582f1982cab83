package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Backend stand-in, e-Notify alerts of a user: the subscriptions with the services on offer
 * (GET subscriptions), their insert/update with the user's contacts (POST subscriptions), the
 * channel switch for many services (subscriptionToggle) and their removal (deleteSubscriptions).
 * Each change answers one {userId, serviceId, outcome} per service; an unknown service gets KO.
 */
public final class NotifyHandlers {

    private NotifyHandlers() {
    }

    public static void register(Router router) {
        router.add("GET", "subscriptions", NotifyHandlers::get);
        router.add("POST", "subscriptions", NotifyHandlers::upsert);
        router.add("POST", "subscriptionToggle", NotifyHandlers::toggle);
        router.add("POST", "deleteSubscriptions", NotifyHandlers::delete);
    }

    static JsonObject userById(Call call, State state, String userId) {
        Refusal.userOf(call, state);
        JsonObject user = state.userWith("userId", userId);
        if (user == null) throw new Refusal(Reply.json(404, Json.obj("errorCode", "0601", "errorMsg", "Utente non trovato")));
        return user;
    }

    static JsonArray subscriptions(JsonObject user) {
        if (!user.has("subscriptions")) user.add("subscriptions", new JsonArray());
        return user.getAsJsonArray("subscriptions");
    }

    static boolean serviceExists(State state, String serviceId) {
        return State.find(state.list("services"), "serviceId", serviceId, false) != null;
    }

    static Reply get(Call call, State state) {
        JsonObject user = userById(call, state, call.query("userId"));
        JsonObject contact = Json.child(user, "ContactData");
        JsonArray contacts = user.has("notifyContacts") ? user.getAsJsonArray("notifyContacts").deepCopy()
                : Json.arr(Json.obj("channel", "EMAIL", "data", Json.str(user, "email")), Json.obj("channel", "SMS", "data", Json.str(user, "phone")));
        JsonArray subs = new JsonArray();
        for (JsonElement e : subscriptions(user)) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            s.addProperty("userId", Json.str(user, "userId"));
            s.add("delegation", null);
            subs.add(s);
        }
        return Reply.json(Json.obj("user", Json.obj("userId", Json.str(user, "userId"), "firstName", Json.str(contact, "Nome"),
                        "lastName", Json.str(contact, "Cognome"), "companyName", Json.str(Json.child(user, "AccountData"), "Ragionesociale"),
                        "vatCode", Json.str(Json.child(user, "AccountData"), "PartitaIVA"), "contacts", contacts),
                "services", state.list("services").deepCopy(), "subscriptions", subs, "delegatedSubscriptions", new JsonArray()));
    }

    static JsonObject outcome(String userId, String serviceId, boolean ok) {
        return Json.obj("userId", userId, "serviceId", serviceId, "outcome", ok ? "OK" : "KO");
    }

    static Reply upsert(Call call, State state) {
        JsonObject b = call.object();
        JsonObject user = userById(call, state, Json.str(b, "userId"));
        if (b.has("contacts") && b.get("contacts").isJsonArray()) user.add("notifyContacts", b.getAsJsonArray("contacts").deepCopy());
        JsonArray out = new JsonArray();
        JsonArray given = b.has("subscriptions") && b.get("subscriptions").isJsonArray() ? b.getAsJsonArray("subscriptions") : new JsonArray();
        for (JsonElement e : given) {
            JsonObject s = e.getAsJsonObject();
            String service = Json.str(s, "serviceId");
            if (!serviceExists(state, service)) {
                out.add(outcome(Json.str(user, "userId"), service, false));
                continue;
            }
            JsonObject stored = State.find(subscriptions(user), "serviceId", service, false);
            if (stored == null) {
                stored = Json.obj("serviceId", service, "idSubscription", state.nextId("SUB"));
                subscriptions(user).add(stored);
            }
            stored.add("selectedChannels", s.has("selectedChannels") ? s.get("selectedChannels").deepCopy() : new JsonArray());
            out.add(outcome(Json.str(user, "userId"), service, true));
        }
        return Reply.json(out);
    }

    static Reply toggle(Call call, State state) {
        JsonObject b = call.object();
        JsonObject user = userById(call, state, Json.str(b, "userId"));
        JsonArray out = new JsonArray();
        JsonArray services = b.has("listOfServices") && b.get("listOfServices").isJsonArray() ? b.getAsJsonArray("listOfServices") : new JsonArray();
        JsonArray channels = b.has("channelsInput") && b.get("channelsInput").isJsonArray() ? b.getAsJsonArray("channelsInput") : new JsonArray();
        for (JsonElement e : services) {
            String service = e.getAsString();
            if (!serviceExists(state, service)) {
                out.add(outcome(Json.str(user, "userId"), service, false));
                continue;
            }
            JsonObject stored = State.find(subscriptions(user), "serviceId", service, false);
            if (stored == null) {
                stored = Json.obj("serviceId", service, "idSubscription", state.nextId("SUB"), "selectedChannels", new JsonArray());
                subscriptions(user).add(stored);
            }
            JsonArray selected = stored.getAsJsonArray("selectedChannels");
            for (JsonElement c : channels) {
                String name = Json.str(c.getAsJsonObject(), "channelName");
                boolean on = "ON".equalsIgnoreCase(Json.str(c.getAsJsonObject(), "channelsStatus"))
                        || "true".equalsIgnoreCase(Json.str(c.getAsJsonObject(), "channelsStatus"));
                JsonElement present = null;
                for (JsonElement s : selected) if (s.getAsString().equalsIgnoreCase(name)) present = s;
                if (on && present == null) selected.add(name);
                if (!on && present != null) selected.remove(present);
            }
            out.add(outcome(Json.str(user, "userId"), service, true));
        }
        return Reply.json(out);
    }

    static Reply delete(Call call, State state) {
        JsonObject b = call.object();
        JsonArray given = b.has("subscriptions") && b.get("subscriptions").isJsonArray() ? b.getAsJsonArray("subscriptions") : new JsonArray();
        JsonArray out = new JsonArray();
        for (JsonElement e : given) {
            JsonObject s = e.getAsJsonObject();
            JsonObject user = userById(call, state, Json.str(s, "userId"));
            JsonObject stored = State.find(subscriptions(user), "serviceId", Json.str(s, "serviceId"), false);
            if (stored != null) subscriptions(user).remove(stored);
            out.add(outcome(Json.str(user, "userId"), Json.str(s, "serviceId"), stored != null));
        }
        return Reply.json(out);
    }
}
