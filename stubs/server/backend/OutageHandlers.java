package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Backend stand-in, outages: the guided outage report (startOutageProcess, nextOutageProcess,
 * endOutageProcess) as a small dialogue kept per session (NXT: a question with options; OUT: the
 * report is recorded as a case; END: nothing to report or session closed; INV: the POD is not
 * valid; ERR: unknown session), the satisfaction survey (getSurveyOutage, saveSurveyOutage) and the
 * POD outage information (getOutegesInfo). Open to callers without a session, as light users are.
 */
public final class OutageHandlers {

    static final JsonArray YES_NO = Json.arr("Sì", "No");

    private OutageHandlers() {
    }

    public static void register(Router router) {
        router.add("POST", "startOutageProcess", OutageHandlers::start);
        router.add("POST", "nextOutageProcess", OutageHandlers::next);
        router.add("POST", "endOutageProcess", OutageHandlers::end);
        router.add("GET", "getSurveyOutage", (c, s) -> {
            Refusal.optionalUserOf(c, s);
            return Reply.json(Json.ok(s.list("survey").deepCopy()));
        });
        router.add("POST", "saveSurveyOutage", OutageHandlers::saveSurvey);
        router.add("GET", "getOutegesInfo", OutageHandlers::info);
    }

    static JsonObject step(String action, String text, JsonArray options, String grammar, String caseId) {
        return Json.ok(Json.obj("action", action, "textMessage", text, "options", options == null ? new JsonArray() : options,
                "grammarParam", grammar, "case", caseId == null ? null : "GUASTO", "caseId", caseId));
    }

    static JsonObject openCase(State state, String pod) {
        for (JsonElement e : state.list("outageCases")) {
            JsonObject c = e.getAsJsonObject();
            if (pod.equals(Json.str(c, "pod")) && "APERTO".equals(Json.str(c, "state"))) return c;
        }
        return null;
    }

    static Reply start(Call call, State state) {
        Refusal.optionalUserOf(call, state);
        JsonObject b = call.object();
        String podId = Json.nz(Json.str(b, "pod")).trim();
        JsonObject pod = state.pod(podId);
        if (pod == null || "CES".equals(Json.str(pod, "SupplyStatusId"))) {
            return Reply.json(step("INV", "Il codice POD indicato non corrisponde a una fornitura attiva.", null, "", null));
        }
        JsonObject open = openCase(state, podId);
        if (open != null) {
            return Reply.json(step("OUT", "Per questa fornitura è già aperta la segnalazione " + Json.str(open, "caseId")
                    + ": i tecnici sono al lavoro.", null, "", Json.str(open, "caseId")));
        }
        String session = Json.blank(Json.str(b, "sessionid")) ? state.nextId("SES") : Json.str(b, "sessionid");
        // The case number is given with the first step (the app keeps it for the survey); OUT records the case under it.
        String caseId = state.nextId("CAS");
        state.outageSessions().put(session, Json.obj("pod", podId, "step", "Q1", "phone", Json.str(b, "contactTelephon"),
                "name", Json.str(b, "contactName"), "surname", Json.str(b, "contactSurname"), "startDate", Json.str(b, "startDate"),
                "caseId", caseId));
        return Reply.json(step("NXT", "L'interruttore generale del contatore è alzato?", YES_NO, "Q1", caseId));
    }

    static Reply next(Call call, State state) {
        Refusal.optionalUserOf(call, state);
        JsonObject b = call.object();
        JsonObject session = state.outageSessions().get(Json.nz(Json.str(b, "sessionid")));
        if (session == null || !Json.nz(Json.str(b, "pod")).trim().equals(Json.str(session, "pod"))) {
            return Reply.json(step("ERR", "La sessione di segnalazione non è più valida.", null, "", null));
        }
        String answer = Json.nz(Json.str(b, "response")).trim();
        switch (Json.str(session, "step")) {
            case "Q1":
                if (answer.equalsIgnoreCase("No")) {
                    state.outageSessions().remove(Json.str(b, "sessionid"));
                    return Reply.json(step("END", "Alza l'interruttore generale del contatore: se la corrente non torna, ripeti la segnalazione.", null, "", null));
                }
                if (!answer.equalsIgnoreCase("Sì") && !answer.equalsIgnoreCase("Si")) {
                    return Reply.json(step("NXT", "Risposta non valida. L'interruttore generale del contatore è alzato?", YES_NO, "Q1", null));
                }
                session.addProperty("step", "Q2");
                return Reply.json(step("NXT", "Anche nelle abitazioni vicine manca la corrente?", Json.arr("Sì", "No", "Non so"), "Q2", null));
            case "Q2": {
                String caseId = Json.str(session, "caseId");
                state.list("outageCases").add(Json.obj("caseId", caseId, "pod", Json.str(session, "pod"), "state", "APERTO",
                        "neighbours", answer, "phone", Json.str(session, "phone")));
                session.addProperty("step", "DONE");
                return Reply.json(step("OUT", "Segnalazione registrata con il numero " + caseId
                        + ". Ti avviseremo al ripristino della fornitura.", null, "", caseId));
            }
            default:
                return Reply.json(step("ERR", "La segnalazione è già conclusa.", null, "", null));
        }
    }

    static Reply end(Call call, State state) {
        Refusal.optionalUserOf(call, state);
        JsonObject b = call.object();
        JsonObject session = state.outageSessions().remove(Json.nz(Json.str(b, "sessionid")));
        String caseId = session == null ? null : Json.str(session, "caseId");
        return Reply.json(Json.ok(Json.obj("action", "END", "textMessage", caseId == null
                        ? "La sessione di segnalazione è stata chiusa." : "Segnalazione " + caseId + " conclusa.",
                "caseId", caseId, "options", new JsonArray())));
    }

    static Reply saveSurvey(Call call, State state) {
        Refusal.optionalUserOf(call, state);
        JsonObject data = Json.child(call.object(), "data");
        JsonObject outageCase = State.find(state.list("outageCases"), "caseId", Json.str(data, "idCase"), false);
        JsonArray answers = data.has("answers") && data.get("answers").isJsonArray() ? data.getAsJsonArray("answers") : new JsonArray();
        if (outageCase == null) return Reply.json(Json.obj("meta", Json.meta("error", 1, "Segnalazione non trovata")));
        if (answers.size() == 0) return Reply.json(Json.obj("meta", Json.meta("error", 2, "Nessuna risposta")));
        for (JsonElement a : answers) {
            if (State.find(state.list("survey"), "id", Json.str(a.getAsJsonObject(), "id"), false) == null) {
                return Reply.json(Json.obj("meta", Json.meta("error", 3, "Domanda sconosciuta")));
            }
        }
        outageCase.add("survey", answers.deepCopy());
        return Reply.json(Json.obj("meta", Json.meta("OK", 0, "OK")));
    }

    static Reply info(Call call, State state) {
        JsonObject user = Refusal.optionalUserOf(call, state);
        JsonObject pod = state.pod(Json.nz(call.query("pod")).trim());
        if (pod == null) return Reply.json(Json.failed(1, "POD non trovato"));
        JsonObject open = openCase(state, Json.str(pod, "IdPod"));
        JsonObject owner = Json.str(pod, "owner") == null ? null : state.user(Json.str(pod, "owner"));
        JsonObject contact = Json.child(owner, "ContactData");
        return Reply.json(Json.ok(Json.obj("isMT", "2".equals(Json.str(pod, "VoltageLevelId")),
                "isInactive", "CES".equals(Json.str(pod, "SupplyStatusId")), "isVip", false,
                "isHolder", user != null && State.email(user).equalsIgnoreCase(Json.str(pod, "owner")),
                "message", open == null ? "Non risultano interruzioni in corso per questa fornitura."
                        : "È in corso un'interruzione: segnalazione " + Json.str(open, "caseId") + ".",
                "addressPOD", Json.str(pod, "PointOfMeasureStreetPrefix") + " " + Json.str(pod, "PointOfMeasureStreet") + " "
                        + Json.str(pod, "PointOfMeasureStreetNumber") + ", " + Json.str(pod, "PointOfMeasureMunicipality"),
                "firstNamePOD", Json.str(contact, "Nome"), "lastNamePOD", Json.str(contact, "Cognome"))));
    }
}
