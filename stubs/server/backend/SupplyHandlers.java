package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Backend stand-in, supplies: getSupplies (the signed-in user's PODs, filtered by the request; a
 * caller without a session may look up one POD by its code; FlagPodLimit COMPLETA when all of
 * them fit in one answer of 50, else PARZIALE; a user who holds no POD gets an empty data list,
 * which the app reads as "no POD on record") and validatePOD (a POD whose holder's
 * tax code is the user's joins the user's supplies).
 */
public final class SupplyHandlers {

    /** Fields of a seeded POD that are the stand-in's own, not the answer's. */
    static final String[] OWN = {"owner", "name", "readings", "hourlyProfile"};

    private SupplyHandlers() {
    }

    public static void register(Router router) {
        router.add("POST", "getSupplies", SupplyHandlers::getSupplies);
        router.add("POST", "validatePOD", SupplyHandlers::validatePod);
    }

    static JsonObject podAnswer(JsonObject pod) {
        JsonObject out = pod.deepCopy();
        for (String f : OWN) out.remove(f);
        return out;
    }

    static Reply getSupplies(Call call, State state) {
        JsonObject user = Refusal.optionalUserOf(call, state);
        JsonObject f = call.object();
        List<JsonObject> pods = new ArrayList<>();
        if (user != null) {
            pods.addAll(state.podsOf(user));
        } else {
            if (Json.blank(Json.str(f, "podId"))) throw Refusal.of(401, "Sessione mancante");
            JsonObject pod = state.pod(Json.str(f, "podId"));
            if (pod != null) pods.add(pod);
        }
        if (user != null && pods.isEmpty()) return Reply.json(Json.ok(new JsonArray()));
        JsonArray list = new JsonArray();
        for (JsonObject p : pods) {
            if (!matches(f, "podId", p, "IdPod") || !matches(f, "cap", p, "PointOfMeasurePostalCode")
                    || !matches(f, "istatCode", p, "PointOfMeasureIstatCode") || !matches(f, "city", p, "PointOfMeasureMunicipality")
                    || !matches(f, "province", p, "PointOfMeasureProvince") || !matches(f, "voltageLevelId", p, "VoltageLevelId")
                    || !matches(f, "supplyStatusId", p, "SupplyStatusId")) continue;
            list.add(podAnswer(p));
        }
        return Reply.json(Json.ok(Json.arr(Json.obj("FlagPodLimit", list.size() > 50 ? "PARZIALE" : "COMPLETA", "pods", list))));
    }

    static boolean matches(JsonObject filter, String field, JsonObject pod, String podField) {
        String want = Json.str(filter, field);
        return Json.blank(want) || Json.nz(Json.str(pod, podField)).toLowerCase().contains(want.trim().toLowerCase());
    }

    static Reply validatePod(Call call, State state) {
        JsonObject user = Refusal.userOf(call, state);
        String podId = Json.str(call.object(), "podId");
        if (Json.blank(podId)) return Reply.json(Json.failed(1, "POD mancante"));
        JsonObject pod = state.pod(podId.trim());
        String taxCode = Json.str(Json.child(user, "ContactData"), "CodiceFiscale");
        boolean valid = pod != null && !"CES".equals(Json.str(pod, "SupplyStatusId"))
                && (State.email(user).equalsIgnoreCase(Json.str(pod, "owner"))
                || (taxCode != null && taxCode.equalsIgnoreCase(Json.str(pod, "TaxCode")) && Json.str(pod, "owner") == null));
        if (valid) {
            pod.addProperty("owner", State.email(user));
            JsonObject contact = Json.child(user, "ContactData");
            contact.addProperty("PODValidate", true);
            user.add("ContactData", contact);
        }
        return Reply.json(Json.ok(Json.obj("PodValid", valid)));
    }
}
