/*
 * Most handlers take the signed-in user from the bearer token through Refusal, then read or change
 * the drafts, sentDrafts, orders, files and pods held in State and wrap the outcome in their
 * endpoint's JSON envelope; send and sendFoc share sent() to move a draft to the sent ones and
 * open its order.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

/**
 * Backend stand-in, the request drafts of the signed-in user and what goes with them: list (the
 * drafts in status "Bozza", the only ones the request screens resume), read,
 * create, update, delete, send (inoltroRgn; the FOC send inoltroFoc), their attachments (upload,
 * download, delete), the draft PDF and the receipt of a sent request (served as small PDFs), the
 * compilation help (POD search in the grid's supply register) and the eligibility check. Drafts use
 * the {"errorcode": "00"} envelope; "11" means the draft is gone or already sent, "01" an invalid
 * request. Sending a draft removes it from the drafts, keeps it as sent and opens a tracked order.
 */
public final class DraftHandlers {

    static final DateTimeFormatter MODIFIED = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    static final DateTimeFormatter SENT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final String TOO_MANY = "Esistono ulteriori risultati, raffinare la ricerca";

    private DraftHandlers() {
    }

    public static void register(Router router) {
        router.add("GET", "getAllDrafts", DraftHandlers::list);
        router.add("GET", "getDraft/{draftID}", DraftHandlers::read);
        router.add("POST", "createDraft", DraftHandlers::create);
        router.add("PUT", "updateDraft", DraftHandlers::update);
        router.add("DELETE", "deleteDraft", DraftHandlers::delete);
        router.add("POST", "inoltroRgn", DraftHandlers::send);
        router.add("POST", "inoltroFoc", DraftHandlers::sendFoc);
        router.add("POST", "uploadFile", DraftHandlers::upload);
        router.add("DELETE", "deleteFile/{ContentDocumentId}", DraftHandlers::deleteFile);
        router.add("GET", "downloadFile/{ContentVersionId}", DraftHandlers::download);
        router.add("POST", "createPdf", (c, s) -> pdfUrl(c, s, false));
        router.add("POST", "downloadPdf", (c, s) -> pdfUrl(c, s, true));
        router.add("GET", "pdf/{name}", DraftHandlers::pdf);
        router.add("POST", "aiutoCompilazione", DraftHandlers::compilationHelp);
        router.add("POST", "checkElegibility", DraftHandlers::eligibility);
    }

    static String now() {
        return LocalDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.MILLIS).format(MODIFIED);
    }

    static JsonObject draftOf(State state, JsonObject user, String draftId) {
        JsonObject d = State.find(state.list("drafts"), "draftId", draftId, false);
        return d != null && State.email(user).equalsIgnoreCase(Json.str(d, "owner")) ? d : null;
    }

    static Reply list(Call call, State state) {
        JsonObject user = Refusal.userOf(call, state);
        String reqType = call.query("reqType");
        String category = call.query("categoria");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : state.list("drafts")) {
            JsonObject d = e.getAsJsonObject();
            if (!State.email(user).equalsIgnoreCase(Json.str(d, "owner")) || !"Bozza".equals(Json.str(d, "status"))) continue;
            if (!Json.blank(reqType) && !reqType.equalsIgnoreCase(Json.str(d, "reqType"))) continue;
            if (!Json.blank(category) && !category.equalsIgnoreCase(Json.str(d, "Categoria"))) continue;
            found.add(d);
        }
        found.sort(Comparator.comparing((JsonObject d) -> Json.nz(Json.str(d, "lastModifiedDate"))).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject d : found) {
            data.add(Json.pick(d, "reqType", "draftId", "pod", "requestId", "indirizzo", "provinciaDescrizione",
                    "comuneDescrizione", "canale", "status", "lastModifiedDate"));
        }
        return Reply.json(Json.draftOk("data", data));
    }

    static Reply read(Call call, State state) {
        JsonObject user = Refusal.userOf(call, state);
        JsonObject d = draftOf(state, user, call.var("draftID"));
        if (d == null) return Reply.json(Json.draftKo("11", "Bozza non trovata"));
        JsonObject data = d.deepCopy();
        data.remove("owner");
        data.add("FileList", filesOf(state, Json.str(d, "draftId")));
        return Reply.json(Json.draftOk("data", data));
    }

    static JsonArray filesOf(State state, String draftId) {
        JsonArray list = new JsonArray();
        for (JsonObject f : state.files().values()) {
            if (draftId.equals(Json.str(f, "draftId"))) {
                list.add(Json.pick(f, "ContentDocumentId", "ContentVersionId", "FileTitle", "FileType", "FileName", "FileSize", "FileTypology"));
            }
        }
        return list;
    }

    /** Copies the body's fields into the draft; the category arrives as "categoria" and is read back as "Categoria". */
    static void fill(JsonObject draft, JsonObject body) {
        for (String k : body.keySet()) {
            JsonElement v = body.get(k);
            if (v.isJsonNull() || k.equals("draftId") || k.equals("lastModifiedDate")) continue;
            draft.add(k.equals("categoria") ? "Categoria" : k, v.deepCopy());
        }
    }

    static Reply create(Call call, State state) {
        JsonObject user = Refusal.userOf(call, state);
        JsonObject req = call.object();
        String reqType = Json.str(req, "reqType");
        if (Json.blank(reqType) || !req.has("body") || !req.get("body").isJsonObject()) {
            return Reply.json(Json.draftKo("01", "Richiesta non valida: tipo o dati mancanti"));
        }
        JsonObject draft = Json.obj("draftId", state.nextId("DR"), "owner", State.email(user), "reqType", reqType, "status", "Bozza");
        fill(draft, req.getAsJsonObject("body"));
        draft.addProperty("lastModifiedDate", now());
        state.list("drafts").add(draft);
        return Reply.json(Json.draftOk("draftId", Json.str(draft, "draftId"), "lastModifiedDate", Json.str(draft, "lastModifiedDate")));
    }

    static Reply update(Call call, State state) {
        JsonObject user = Refusal.userOf(call, state);
        JsonObject body = Json.child(call.object(), "body");
        if (Json.blank(Json.str(body, "draftId"))) return Reply.json(Json.draftKo("01", "Richiesta non valida: bozza mancante"));
        JsonObject d = draftOf(state, user, Json.str(body, "draftId"));
        if (d == null) return Reply.json(Json.draftKo("11", "Bozza non trovata"));
        fill(d, body);
        d.addProperty("lastModifiedDate", now());
        return Reply.json(Json.draftOk("draftId", Json.str(d, "draftId"), "lastModifiedDate", Json.str(d, "lastModifiedDate")));
    }

    static Reply delete(Call call, State state) {
        JsonObject user = Refusal.userOf(call, state);
        if (Json.blank(call.query("draftId"))) return Reply.json(Json.draftKo("01", "Richiesta non valida: bozza mancante"));
        JsonObject d = draftOf(state, user, call.query("draftId"));
        if (d == null) return Reply.json(Json.draftKo("11", "Bozza non trovata"));
        state.list("drafts").remove(d);
        state.files().values().removeIf(f -> Json.str(d, "draftId").equals(Json.str(f, "draftId")));
        return Reply.json(Json.draftOk());
    }

    // ---------------------------------------------------------------- send

    static Reply send(Call call, State state) {
        JsonObject user = Refusal.userOf(call, state);
        JsonObject req = call.object();
        JsonObject body = Json.child(req, "body");
        String draftId = Json.str(Json.child(body, "draft"), "draftId");
        if (Json.blank(draftId)) {
            return Reply.json(Json.obj("meta", Json.obj("status", "error", "code", "1", "message", "Bozza mancante"),
                    "data", Json.draftKo("01", "Richiesta non valida: bozza mancante")));
        }
        JsonObject d = draftOf(state, user, draftId);
        if (d == null) {
            return Reply.json(Json.obj("meta", Json.obj("status", "error", "code", "11", "message", "Bozza non trovata"),
                    "data", Json.draftKo("11", "La bozza non esiste o è già stata inviata")));
        }
        state.recordSent(req.deepCopy());
        String sendDate = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(SENT);
        JsonObject order = sent(state, user, d, Json.str(Json.child(body, "order"), "note"), sendDate);
        return Reply.json(Json.obj("meta", Json.obj("status", "OK", "code", "0", "message", "OK"),
                "data", Json.draftOk("draftId", draftId, "sendDate", sendDate, "elegibilityCode", "000", "elegibilityMessage", "",
                        "pdfUrl", pdfLink(call, draftId + "-ricevuta"), "requestId", String.valueOf(order.get("requestID").getAsInt()))));
    }

    /** Moves the draft to the sent ones and opens its tracked order. */
    static JsonObject sent(State state, JsonObject user, JsonObject draft, String note, String sendDate) {
        state.list("drafts").remove(draft);
        draft.addProperty("status", "Inviata");
        draft.addProperty("sendDate", sendDate);
        if (!Json.blank(note)) draft.addProperty("note", note);
        state.list("sentDrafts").add(draft);
        int id = 40000 + state.list("orders").size() + 1;
        JsonObject order = Json.obj("owner", State.email(user), "reqType", Json.str(draft, "reqType"), "reqName", Json.str(draft, "reqType"),
                "requestID", id, "POD", Json.str(draft, "pod"), "requestDate", sendDate + "Z", "requestMode", "APP", "state", "INVIATA",
                "voltageLevelId", "1", "allowDetail", true, "isProduttori", false, "draftId", Json.str(draft, "draftId"),
                "provinceSigla", Json.str(draft, "provinciaSigla"), "istatCode", Json.str(draft, "comuneIstat"),
                "track", Json.arr(Json.obj("step", 1, "title", "Richiesta ricevuta", "message", "Abbiamo ricevuto la tua richiesta.",
                        "done", true, "date", sendDate + "Z", "macroFase", "RICEZIONE", "statoFase", "COMPLETATA", "owner", "DISTRIBUTORE"),
                        Json.obj("step", 2, "title", "Lavorazione", "message", "La richiesta è in lavorazione.", "done", false,
                                "macroFase", "LAVORAZIONE", "statoFase", "IN_ATTESA", "owner", "DISTRIBUTORE")));
        draft.addProperty("requestId", String.valueOf(id));
        state.list("orders").add(order);
        return order;
    }

    /** The FOC send: the POD must pass the eligibility rules; a new request is opened at once. */
    static Reply sendFoc(Call call, State state) {
        JsonObject req = call.object();
        JsonObject header = Json.child(req, "header");
        JsonObject body = Json.child(req, "body");
        String pod = Json.str(Json.child(body, "order"), "pod");
        JsonObject user = state.userOfToken(Json.str(header, "accessToken"));
        if (user == null) user = state.userWith("userId", Json.str(header, "userId"));
        if (user == null) {
            return Reply.json(Json.obj("meta", Json.obj("status", "error", "code", "401", "message", "Utente non riconosciuto"),
                    "data", Json.obj("errorcode", "01", "errordescription", "Utente non riconosciuto", "elegibilityCode", null)));
        }
        String[] verdict = verdict(state, user, pod, null, "foc");
        if (!"000".equals(verdict[0])) {
            return Reply.json(Json.obj("meta", Json.obj("status", "KO", "code", "0", "message", verdict[1]),
                    "data", Json.obj("errorcode", "00", "errordescription", "", "elegibilityCode", verdict[0])));
        }
        state.recordSent(req.deepCopy());
        String sendDate = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(SENT);
        JsonObject draft = Json.obj("draftId", state.nextId("DR"), "owner", State.email(user), "reqType", "FOC", "pod", pod,
                "status", "Bozza", "emailAddress", Json.str(Json.child(body, "customer"), "emailAddress"),
                "phone", Json.str(Json.child(body, "customer"), "phone"));
        state.list("drafts").add(draft);
        sent(state, user, draft, Json.str(Json.child(body, "order"), "note"), sendDate);
        return Reply.json(Json.obj("meta", Json.obj("status", "OK", "code", "0", "message", "OK"),
                "data", Json.draftOk("draftId", Json.str(draft, "draftId"), "sendDate", sendDate, "elegibilityCode", "000")));
    }

    // ---------------------------------------------------------------- attachments

    static Reply upload(Call call, State state) {
        JsonObject user = Refusal.userOf(call, state);
        Call.Part file = null;
        String draftId = null, typology = null;
        for (java.util.Map.Entry<String, Call.Part> p : call.parts().entrySet()) {
            if (p.getValue().fileName != null) file = p.getValue();
            else if (p.getKey().equals("draftId")) draftId = p.getValue().text().trim();
            else if (p.getKey().startsWith("FileTypology")) typology = p.getValue().text().trim();
        }
        if (file == null || file.bytes.length == 0) {
            return Reply.json(Json.obj("meta", Json.obj("status", "error", "code", 2), "data", null));
        }
        if (file.bytes.length > 10 * 1024 * 1024) {
            return Reply.json(Json.obj("meta", Json.obj("status", "error", "code", 3), "data", null));
        }
        if (draftId == null || draftOf(state, user, draftId) == null) {
            return Reply.json(Json.obj("meta", Json.obj("status", "error", "code", 11), "data", null));
        }
        String name = file.fileName;
        int dot = name.lastIndexOf('.');
        String type = dot < 0 ? "" : name.substring(dot + 1).toUpperCase();
        JsonObject f = Json.obj("ContentDocumentId", state.nextId("069"), "ContentVersionId", state.nextId("068"),
                "draftId", draftId, "FileName", name, "FileTitle", dot < 0 ? name : name.substring(0, dot), "FileType", type,
                "FileSize", String.valueOf(file.bytes.length), "FileTypology", typology,
                "ContentType", file.contentType == null ? "application/octet-stream" : file.contentType,
                "BinaryContent", Base64.getEncoder().encodeToString(file.bytes));
        state.files().put(Json.str(f, "ContentDocumentId"), f);
        return Reply.json(Json.obj("meta", Json.obj("status", "OK", "code", 0), "data", Json.obj("UploadedFileList", Json.arr(Json.obj(
                "ContentDocumentId", Json.str(f, "ContentDocumentId"), "ContentVersionId", Json.str(f, "ContentVersionId"),
                "FileType", type, "FileName", name, "FileSize", file.bytes.length / 1024f, "FileTypology", typology)))));
    }

    static Reply deleteFile(Call call, State state) {
        JsonObject user = Refusal.userOf(call, state);
        JsonObject f = state.files().get(call.var("ContentDocumentId"));
        if (f == null || draftOf(state, user, Json.str(f, "draftId")) == null) {
            return Reply.json(Json.obj("meta", Json.obj("status", "error", "code", 1), "data", null));
        }
        state.files().remove(call.var("ContentDocumentId"));
        return Reply.json(Json.obj("meta", Json.obj("status", "OK", "code", 0), "data", Json.obj(
                "DeletedFileContentDocumentId", Json.str(f, "ContentDocumentId"), "DeletedFileName", Json.str(f, "FileName"),
                "DeletedFileTitle", Json.str(f, "FileTitle"))));
    }

    static Reply download(Call call, State state) {
        JsonObject user = Refusal.userOf(call, state);
        for (JsonObject f : state.files().values()) {
            if (call.var("ContentVersionId").equals(Json.str(f, "ContentVersionId")) && draftOf(state, user, Json.str(f, "draftId")) != null) {
                return Reply.json(Json.obj("BinaryContent", Json.str(f, "BinaryContent"), "Content-Type", Json.str(f, "ContentType"),
                        "content-disposition", "attachment; filename=\"" + Json.str(f, "FileName") + "\""));
            }
        }
        return Reply.error(404, "File non trovato");
    }

    // ---------------------------------------------------------------- PDFs

    static String pdfLink(Call call, String name) {
        return call.base + "/" + call.host + "/pdf/" + name + ".pdf";
    }

    /** createPdf: the PDF of a draft; downloadPdf: the receipt of a sent request. "11" when there is none. */
    static Reply pdfUrl(Call call, State state, boolean receipt) {
        JsonObject user = Refusal.userOf(call, state);
        String draftId = Json.str(Json.child(call.object(), "body"), "draftId");
        JsonObject d = receipt ? State.find(state.list("sentDrafts"), "draftId", draftId, false) : draftOf(state, user, draftId);
        if (d == null || !State.email(user).equalsIgnoreCase(Json.str(d, "owner"))) {
            return Reply.json(Json.obj("errorCode", "11", "errorDescription", "PDF non disponibile", "data", null));
        }
        return Reply.json(Json.obj("errorCode", "00", "errorDescription", "", "data",
                Json.obj("url", pdfLink(call, draftId + (receipt ? "-ricevuta" : "")))));
    }

    static Reply pdf(Call call, State state) {
        String name = call.var("name").replaceFirst("\\.pdf$", "");
        boolean receipt = name.endsWith("-ricevuta");
        String draftId = receipt ? name.substring(0, name.length() - 9) : name;
        JsonObject d = State.find(state.list(receipt ? "sentDrafts" : "drafts"), "draftId", draftId, false);
        if (d == null) return Reply.error(404, "PDF non trovato");
        List<String> lines = new ArrayList<>();
        lines.add((receipt ? "Ricevuta della richiesta " : "Riepilogo della bozza ") + draftId);
        for (String k : new String[]{"reqType", "pod", "indirizzo", "comuneDescrizione", "emailAddress", "phone", "sendDate", "requestId"}) {
            if (!Json.blank(Json.str(d, k))) lines.add(k + ": " + Json.str(d, k));
        }
        return Reply.bytes("application/pdf", Pdf.of(lines));
    }

    // ---------------------------------------------------------------- compilation help, eligibility

    /**
     * Searches the supply register; with no filter, the signed-in user's supplies. A body with flagMasterDataProd "SI"
     * checks one POD (the ...ForPOD answer, a list).
     */
    static Reply compilationHelp(Call call, State state) {
        JsonObject user = Refusal.userOf(call, state);
        JsonObject req = call.object();
        JsonObject b = Json.child(req, "body");
        String reqType = Json.nz(Json.str(req, "reqType"));
        if ("SI".equalsIgnoreCase(Json.str(b, "flagMasterDataProd"))) {
            JsonObject pod = state.pod(Json.str(b, "podId"));
            if (pod == null) return Reply.json(Json.obj("errorCode", "12", "errorDescription", "Il codice POD è inesistente.", "data", new JsonArray()));
            if (reqType.equalsIgnoreCase("dm1") && !"CES".equals(Json.str(pod, "SupplyStatusId"))) {
                return Reply.json(Json.obj("errorCode", "13", "errorDescription", "Il codice POD non risulta cessato.", "data", new JsonArray()));
            }
            return Reply.json(Json.obj("errorCode", "", "errorDescription", "", "data", Json.arr(Json.obj(
                    "PODToponym", Json.str(pod, "PointOfMeasureStreetPrefix"), "PODStreet", Json.str(pod, "PointOfMeasureStreet"),
                    "PODStreetNumber", Json.str(pod, "PointOfMeasureStreetNumber"), "PODDistrict", Json.str(pod, "PointOfMeasureMunicipality"),
                    "PodId", Json.str(pod, "IdPod")))));
        }
        JsonArray found = new JsonArray();
        boolean noFilter = java.util.stream.Stream.of("podId", "ISTATCode", "province", "city", "cap", "voltageLevelId", "supplyStatusId")
                .allMatch(f -> Json.blank(Json.str(b, f)));
        for (JsonElement e : state.list("pods")) {
            JsonObject p = e.getAsJsonObject();
            if (noFilter && !State.email(user).equalsIgnoreCase(Json.str(p, "owner"))) continue;
            if (!same(b, "podId", p, "IdPod") || !same(b, "ISTATCode", p, "PointOfMeasureIstatCode")
                    || !same(b, "province", p, "PointOfMeasureProvince") || !same(b, "city", p, "PointOfMeasureMunicipality")
                    || !same(b, "cap", p, "PointOfMeasurePostalCode") || !same(b, "voltageLevelId", p, "VoltageLevelId")
                    || !same(b, "supplyStatusId", p, "SupplyStatusId")) continue;
            found.add(Json.obj("OrderId", null, "PodId", Json.str(p, "IdPod"), "PODDistrict", Json.str(p, "PointOfMeasureDistrict"),
                    "PODStreet", Json.str(p, "PointOfMeasureStreet"), "PODStreetNumber", Json.str(p, "PointOfMeasureStreetNumber"),
                    "PODToponym", Json.str(p, "PointOfMeasureStreetPrefix"), "SupplyData", Json.obj("PodLocationData", Json.obj(
                            "Toponym", Json.str(p, "PointOfMeasureStreetPrefix"), "Street", Json.str(p, "PointOfMeasureStreet"),
                            "StreetNumber", Json.str(p, "PointOfMeasureStreetNumber"), "City", Json.str(p, "PointOfMeasureMunicipality")))));
        }
        if (found.size() > 10) {
            return Reply.json(Json.obj("errorCode", "", "errorDescription", "", "data", Json.obj("Outcome", "OK", "DescrOutcome", TOO_MANY, "Pod", new JsonArray())));
        }
        return Reply.json(Json.obj("errorCode", "", "errorDescription", "", "data", Json.obj(
                "Outcome", found.size() == 0 ? "KO" : "OK", "DescrOutcome", found.size() == 0 ? "Nessun POD trovato" : "", "Pod", found)));
    }

    private static boolean same(JsonObject filter, String field, JsonObject pod, String podField) {
        String want = Json.str(filter, field);
        return Json.blank(want) || want.equalsIgnoreCase(Json.nz(Json.str(pod, podField)));
    }

    /**
     * The eligibility check. A refusal answers statusCode "01" with errorCode "12".."15" (verdict 001..004) and the
     * message as errorDescription, which the draft requests show; the FOC check reads elegibilityCode and message.
     * The FOC check is sent without a token (FOC is open to every user): then the owner rule is not applied.
     */
    static Reply eligibility(Call call, State state) {
        JsonObject user = Refusal.optionalUserOf(call, state);
        JsonObject req = call.object();
        JsonObject b = Json.child(req, "body");
        if (Json.blank(Json.str(b, "pod"))) {
            return Reply.json(Json.obj("statusCode", "01", "message", "POD mancante", "errorCode", "01", "errorDescription", "POD mancante"));
        }
        // mc1 is the request type of both power changes; only the decrease forms send their category ("categoria").
        String reqType = Json.nz(Json.str(req, "reqType"));
        if (reqType.toLowerCase().startsWith("mc") && b.has("categoria")) reqType = "RIDUZIONE_POTENZA";
        String[] verdict = verdict(state, user, Json.str(b, "pod"), Json.str(b, "potenzaRichiesta"), reqType);
        JsonObject pod = state.pod(Json.str(b, "pod"));
        boolean ok = "000".equals(verdict[0]);
        return Reply.json(Json.obj("statusCode", ok ? "00" : "01", "message", verdict[1],
                "errorCode", ok ? "00" : String.valueOf(11 + Integer.parseInt(verdict[0])), "errorDescription", verdict[1],
                "elegibilityCode", verdict[0],
                "podDistrict", pod == null ? null : Json.str(pod, "PointOfMeasureMunicipality"),
                "podStreetNumber", pod == null ? null : Json.str(pod, "PointOfMeasureStreetNumber"),
                "podToponym", pod == null ? null : Json.str(pod, "PointOfMeasureStreetPrefix"),
                "podStreet", pod == null ? null : Json.str(pod, "PointOfMeasureStreet"),
                "specifica_tecnica_digit", "000".equals(verdict[0]), "attachment_needed", false,
                "voltageLevel", pod == null ? null : Json.str(pod, "VoltageLevel"),
                "podStatusCes", pod != null && "CES".equals(Json.str(pod, "SupplyStatusId"))));
    }

    /**
     * The eligibility rules: {code, message}. 000 eligible; 001 unknown POD; 002 ceased POD;
     * 003 POD of another customer; 004 requested power not above the contractual one (not below it, for a decrease).
     */
    static String[] verdict(State state, JsonObject user, String podId, String power, String reqType) {
        JsonObject pod = state.pod(podId);
        if (pod == null) return new String[]{"001", "Il codice POD indicato non esiste."};
        if ("CES".equals(Json.str(pod, "SupplyStatusId"))) return new String[]{"002", "Il POD indicato non è attivo."};
        if (user != null && !State.email(user).equalsIgnoreCase(Json.str(pod, "owner"))) return new String[]{"003", "Il POD indicato non è intestato a te."};
        if (!Json.blank(power)) {
            try {
                double requested = Double.parseDouble(power.replace(',', '.').replaceAll("[^0-9.]", ""));
                if (reqType.equalsIgnoreCase("RIDUZIONE_POTENZA")) {
                    if (requested >= pod.get("ContractualPower").getAsDouble()) {
                        return new String[]{"004", "La potenza richiesta deve essere inferiore a quella impegnata."};
                    }
                } else if (reqType.toLowerCase().startsWith("mc") || reqType.equalsIgnoreCase("AUMENTO_POTENZA")) {
                    if (requested <= pod.get("ContractualPower").getAsDouble()) {
                        return new String[]{"004", "La potenza richiesta deve superare quella impegnata."};
                    }
                }
            } catch (NumberFormatException e) {
                return new String[]{"004", "La potenza richiesta non è valida."};
            }
        }
        return new String[]{"000", ""};
    }
}
