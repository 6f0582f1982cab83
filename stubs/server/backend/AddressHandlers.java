/*
 * Registers GET routes that answer address look-ups from the shared State. Each handler first
 * passes the call to Refusal.optionalUserOf, then reads the seeded provinces, regions, cities and
 * streetPrefixes lists and builds a fresh JSON answer. A province is matched first by its
 * ProvincialAcronym and, failing that, by its ProvinceCode. A province's cities are those whose
 * Province field equals its acronym. Nested region and CAP values go out as Gson deep copies, so a
 * change made to a reply leaves the State as it was.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Backend stand-in, address look-ups from the seeded regions, provinces, cities with their CAPs and
 * street prefixes: the platform lists (getProvincies/ita, getProvinciesCities/ita/{sigla},
 * getCitiesPostalCodes/ita/{istat}, getStreetsPrefix/ita; meta/data envelope), the app-api ones
 * (getSiglaProvincia/ita, getComune/ita/{sigla}, getCAP/ita/{istat}; result/errors envelope) and
 * the metering ones (provinces, provinces/{code}/cities, cities/{istat}/postal-codes). An unknown
 * province or city gets the envelope's error (meta code 1, or result KO with code 0404).
 */
public final class AddressHandlers {

    private AddressHandlers() {
    }

    public static void register(Router router) {
        router.add("GET", "getProvincies/ita", (c, s) -> Reply.json(provinces(c, s)));
        router.add("GET", "provinces", (c, s) -> Reply.json(provinces(c, s)));
        router.add("GET", "getProvinciesCities/ita/{ProvincialAcronym}", (c, s) -> Reply.json(cities(c, s, c.var("ProvincialAcronym"))));
        router.add("GET", "provinces/{CodiceProvincia}/cities", (c, s) -> Reply.json(cities(c, s, c.var("CodiceProvincia"))));
        router.add("GET", "getCitiesPostalCodes/ita/{IstatCode}", (c, s) -> Reply.json(postalCodes(c, s, c.var("IstatCode"))));
        router.add("GET", "cities/{CodiceIstatComune}/postal-codes", (c, s) -> Reply.json(postalCodes(c, s, c.var("CodiceIstatComune"))));
        router.add("GET", "getStreetsPrefix/ita", AddressHandlers::streetPrefixes);
        router.add("GET", "getSiglaProvincia/ita", AddressHandlers::siglaProvincia);
        router.add("GET", "getComune/ita/{SiglaProvincia}", AddressHandlers::comune);
        router.add("GET", "getCAP/ita/{IstatCode}", AddressHandlers::cap);
    }

    static JsonObject province(State state, String codeOrAcronym) {
        JsonObject p = State.find(state.list("provinces"), "ProvincialAcronym", codeOrAcronym, true);
        return p != null ? p : State.find(state.list("provinces"), "ProvinceCode", codeOrAcronym, false);
    }

    static JsonObject provinces(Call call, State state) {
        Refusal.optionalUserOf(call, state);
        JsonArray list = new JsonArray();
        for (JsonElement e : state.list("provinces")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject region = State.find(state.list("regions"), "RegionCode", Json.str(p, "RegionCode"), false);
            list.add(Json.obj("Region", region == null ? null : region.deepCopy(), "ProvinceCode", Json.str(p, "ProvinceCode"),
                    "Province", Json.str(p, "Province"), "ProvincialAcronym", Json.str(p, "ProvincialAcronym")));
        }
        return Json.ok(Json.obj("ProvinceList", list));
    }

    static JsonObject cities(Call call, State state, String province) {
        Refusal.optionalUserOf(call, state);
        JsonObject p = province(state, province);
        if (p == null) return Json.failed(1, "Provincia non trovata");
        JsonArray list = new JsonArray();
        for (JsonElement e : state.list("cities")) {
            JsonObject c = e.getAsJsonObject();
            if (Json.str(p, "ProvincialAcronym").equals(Json.str(c, "Province"))) {
                list.add(Json.obj("IstatCode", Json.str(c, "IstatCode"), "City", Json.str(c, "City")));
            }
        }
        return Json.ok(Json.obj("CityList", list));
    }

    static JsonObject postalCodes(Call call, State state, String istat) {
        Refusal.optionalUserOf(call, state);
        JsonObject c = State.find(state.list("cities"), "IstatCode", istat, false);
        if (c == null) return Json.failed(1, "Comune non trovato");
        return Json.ok(Json.obj("PostalCodeList", c.get("CAPs").deepCopy()));
    }

    static Reply streetPrefixes(Call call, State state) {
        Refusal.optionalUserOf(call, state);
        JsonArray list = new JsonArray();
        for (JsonElement e : state.list("streetPrefixes")) {
            list.add(Json.obj("StreetPrefixCode", e.getAsString().toUpperCase(), "StreetPrefix", e.getAsString()));
        }
        return Reply.json(Json.ok(Json.obj("StreetPrefixList", list)));
    }

    static Reply siglaProvincia(Call call, State state) {
        Refusal.optionalUserOf(call, state);
        JsonArray list = new JsonArray();
        for (JsonElement e : state.list("provinces")) {
            JsonObject p = e.getAsJsonObject();
            list.add(Json.obj("sigla", Json.str(p, "ProvincialAcronym"), "provincia", Json.str(p, "Province")));
        }
        return Reply.json(Json.resultOk("sigle", list));
    }

    static Reply comune(Call call, State state) {
        Refusal.optionalUserOf(call, state);
        JsonObject p = province(state, call.var("SiglaProvincia"));
        if (p == null) return Reply.json(withList(Json.resultKo("0404", "Provincia non trovata"), "comuni"));
        JsonArray list = new JsonArray();
        for (JsonElement e : state.list("cities")) {
            JsonObject c = e.getAsJsonObject();
            if (Json.str(p, "ProvincialAcronym").equals(Json.str(c, "Province"))) {
                list.add(Json.obj("ISTAT", Json.str(c, "IstatCode"), "comune", Json.str(c, "City")));
            }
        }
        return Reply.json(Json.resultOk("comuni", list));
    }

    static Reply cap(Call call, State state) {
        Refusal.optionalUserOf(call, state);
        JsonObject c = State.find(state.list("cities"), "IstatCode", call.var("IstatCode"), false);
        if (c == null) return Reply.json(withList(Json.resultKo("0404", "Comune non trovato"), "CAPs"));
        return Reply.json(Json.resultOk("CAPs", c.get("CAPs").deepCopy()));
    }

    /** The KO answers keep their list field, empty, as the app's non-null lists expect. */
    private static JsonObject withList(JsonObject answer, String field) {
        answer.add(field, new JsonArray());
        return answer;
    }
}
