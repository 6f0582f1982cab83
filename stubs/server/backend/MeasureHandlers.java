/*
 * Each route registered here runs a static handler that looks up the caller through
 * Refusal.userOf, checks with ownPod that the named POD belongs to them, and validates the date
 * range; a failed check ends the call by throwing a Refusal that carries the error reply instead
 * of returning it. Answers are built from each POD's seeded monthly readings and 24-value hourly
 * profile, using fixed shares and fixed codes. The only writes are appends to the complianceSent
 * and measureRequests lists. complianceStatus reads complianceSent back, so once a month's
 * declaration is sent, that month's status reads INVIATA.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * Backend stand-in, measures of the signed-in user's PODs, computed from each POD's seeded monthly
 * readings (T1-T3 energy, peak power, produced energy) and its typical hourly profile: readings,
 * production readings, daily load profile (quarter hours), monthly load profile (daily totals),
 * monthly time of use, the GSE/Terna compliance status and its declaration, the CSV and
 * energy-withdrawn requests (checked and acknowledged), and the Open Meter Plan look-ups. A POD
 * that is not the user's, or a range that is not yyyy-MM-dd..yyyy-MM-dd, gets meta code 1.
 */
public final class MeasureHandlers {

    private MeasureHandlers() {
    }

    public static void register(Router router) {
        router.add("GET", "reading", MeasureHandlers::readings);
        router.add("GET", "productionReading", MeasureHandlers::productionReadings);
        router.add("GET", "querydailyloadprofile", MeasureHandlers::dailyLoadProfile);
        router.add("GET", "querymonthlyloadprofile", MeasureHandlers::monthlyLoadProfile);
        router.add("GET", "querymonthlytimeofuse", MeasureHandlers::monthlyTimeOfUse);
        router.add("GET", "regulatoryComplianceStatus", MeasureHandlers::complianceStatus);
        router.add("PUT", "sendRegulatoryComplianceStatus", MeasureHandlers::sendCompliance);
        router.add("PUT", "sendDailyLoadProfile", (c, s) -> sendRequest(c, s, "csv"));
        router.add("PUT", "sendEnergyWithdrawn", (c, s) -> sendRequest(c, s, "energyWithdrawn"));
        router.add("POST", "openMeterPlan", MeasureHandlers::openMeterPlan);
        router.add("GET", "sendDocSostitutivo/{DocumentID}", MeasureHandlers::sendSubstituteDocument);
    }

    /** The user's POD named by the call, or a refusal answer (thrown). */
    static JsonObject ownPod(State state, JsonObject user, String podId) {
        JsonObject pod = state.pod(podId);
        if (pod == null || !State.email(user).equalsIgnoreCase(Json.str(pod, "owner"))) {
            throw new Refusal(Reply.json(Json.failed(1, "POD non associato all'utente")));
        }
        return pod;
    }

    static LocalDate[] range(String from, String to) {
        try {
            LocalDate a = LocalDate.parse(from.substring(0, 10)), b = LocalDate.parse(to.substring(0, 10));
            if (b.isBefore(a)) throw new IllegalArgumentException();
            return new LocalDate[]{a, b};
        } catch (RuntimeException e) {
            throw new Refusal(Reply.json(Json.failed(1, "Intervallo di date non valido")));
        }
    }

    static JsonArray months(JsonObject pod, LocalDate[] range) {
        JsonArray out = new JsonArray();
        for (JsonElement e : pod.getAsJsonArray("readings")) {
            YearMonth m = YearMonth.parse(Json.str(e.getAsJsonObject(), "month"));
            if (!m.atEndOfMonth().isBefore(range[0]) && !m.atDay(1).isAfter(range[1])) out.add(e);
        }
        return out;
    }

    static Reply readings(Call call, State state) {
        JsonObject user = Refusal.userOf(call, state);
        JsonObject pod = ownPod(state, user, call.query("pointofdelivery"));
        LocalDate[] range = range(Json.nz(call.query("rangeDateFrom")), Json.nz(call.query("rangeDateTo")));
        JsonArray data = new JsonArray();
        for (JsonElement e : months(pod, range)) {
            JsonObject m = e.getAsJsonObject();
            String end = YearMonth.parse(Json.str(m, "month")).atEndOfMonth().toString();
            data.add(Json.obj("measureTs", end, "meterSerialNumber", Json.str(Json.child(pod, "PodCommercialData"), "MeterSerialNum"),
                    "pod", Json.str(pod, "IdPod"),
                    "publishedPowerPeaks", Json.arr(Json.obj("magnitude", "EA", "slotId", "T1", "value", m.get("peak").getAsDouble())),
                    "publishedSlots", Json.arr(slot("EA", "T1", m), slot("EA", "T2", m), slot("EA", "T3", m)),
                    "publishingInfo", Json.obj("contractCode", Json.str(pod, "IdPod"), "fileName", "LETTURE_" + Json.str(m, "month") + ".csv",
                            "flowType", "PDO", "measType", "EFFETTIVA", "publishingTs", end + "T23:00:00", "sourceCode", "2G",
                            "sourceDetail", "TELELETTURA", "sourceMeasType", null, "sourceSystem", "MDM", "sourceType", "CONTATORE")));
        }
        return Reply.json(Json.obj("data", data, "meta", Json.meta("OK", 0, "OK")));
    }

    static JsonObject slot(String magnitude, String slot, JsonObject month) {
        return Json.obj("magnitude", magnitude, "slotId", slot, "value", month.get(slot).getAsDouble());
    }

    static Reply productionReadings(Call call, State state) {
        JsonObject user = Refusal.userOf(call, state);
        JsonObject pod = ownPod(state, user, call.query("pointofdelivery"));
        LocalDate[] range = range(Json.nz(call.query("rangeDateFrom")), Json.nz(call.query("rangeDateTo")));
        JsonArray data = new JsonArray();
        for (JsonElement e : months(pod, range)) {
            JsonObject m = e.getAsJsonObject();
            if (!m.has("produced")) continue;
            double produced = m.get("produced").getAsDouble();
            String end = YearMonth.parse(Json.str(m, "month")).atEndOfMonth().toString();
            // Produced energy is split across T1-T3 in fixed 50/30/20 shares, each rounded. The
            // reported power peak is the POD's NominalProductionPower rather than a per-month
            // value.
            data.add(Json.obj("pod", Json.str(pod, "IdPod"), "meterSerialNumber", Json.str(Json.child(pod, "PodCommercialData"), "PowerMeterSerialNum"),
                    "measureTs", end,
                    "validatedMeasureInfo", Json.obj("measType", "EFFETTIVA", "sourceCode", "2G", "sourceType", "CONTATORE",
                            "sourceDetail", "TELELETTURA", "sourceSystem", "MDM", "validFrom", end),
                    "validatedSlots", Json.arr(Json.obj("magnitude", "A2", "slotId", "T1", "value", Math.round(produced * 0.5)),
                            Json.obj("magnitude", "A2", "slotId", "T2", "value", Math.round(produced * 0.3)),
                            Json.obj("magnitude", "A2", "slotId", "T3", "value", Math.round(produced * 0.2))),
                    "validatedPowerPeaks", Json.arr(Json.obj("magnitude", "A2", "slotId", "T1", "value", pod.get("NominalProductionPower").getAsDouble()))));
        }
        return Reply.json(Json.obj("meta", Json.meta("OK", 0, "OK"), "data", data));
    }

    /** kWh of one hour of a day: the POD's typical hour, 15% more at weekends. */
    static double hour(JsonObject pod, LocalDate day, int hour) {
        JsonArray profile = pod.getAsJsonArray("hourlyProfile");
        double v = profile.size() == 24 ? profile.get(hour).getAsDouble() : 0;
        boolean weekend = day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY;
        return weekend ? v * 1.15 : v;
    }

    static String fmt(double v) {
        return String.format(Locale.ROOT, "%.3f", v);
    }

    static Reply dailyLoadProfile(Call call, State state) {
        JsonObject user = Refusal.userOf(call, state);
        JsonObject pod = ownPod(state, user, call.query("pointofdelivery"));
        LocalDate[] range = range(Json.nz(call.query("rangeDateFrom")), Json.nz(call.query("rangeDateTo")));
        if (range[0].plusDays(31).isBefore(range[1])) return Reply.json(Json.failed(1, "Intervallo massimo: 31 giorni"));
        String magnitude = Json.blank(call.query("magnitude")) ? "EA" : call.query("magnitude");
        JsonArray data = new JsonArray();
        for (LocalDate d = range[0]; !d.isAfter(range[1]); d = d.plusDays(1)) {
            JsonArray samples = new JsonArray();
            for (int q = 0; q < 96; q++) samples.add(Json.obj("id", String.valueOf(q + 1), "val", fmt(hour(pod, d, q / 4) / 4)));
            data.add(Json.obj("readings", Json.obj("energyType", magnitude, "sampleDate", d.format(DateTimeFormatter.BASIC_ISO_DATE), "sampleValues", samples),
                    "sampleFrequency", 15, "timeType", "LOCAL", "initialSample", d + "T00:00:00"));
        }
        return Reply.json(Json.obj("meta", Json.meta("OK", 0, "OK"), "data", data));
    }

    static Reply monthlyLoadProfile(Call call, State state) {
        JsonObject user = Refusal.userOf(call, state);
        JsonObject pod = ownPod(state, user, call.query("pointofdelivery"));
        LocalDate[] range = range(Json.nz(call.query("rangeDateFrom")), Json.nz(call.query("rangeDateTo")));
        String magnitude = Json.blank(call.query("magnitude")) ? "EA" : call.query("magnitude");
        JsonArray data = new JsonArray();
        for (LocalDate d = range[0]; !d.isAfter(range[1]) && data.size() < 366; d = d.plusDays(1)) {
            double total = 0;
            for (int h = 0; h < 24; h++) total += hour(pod, d, h);
            data.add(Json.obj("readings", Json.obj("energyType", magnitude, "sampleDate", d.format(DateTimeFormatter.BASIC_ISO_DATE), "sampleValues", fmt(total))));
        }
        return Reply.json(Json.obj("meta", Json.meta("OK", 0, "OK"), "data", data));
    }

    static Reply monthlyTimeOfUse(Call call, State state) {
        JsonObject user = Refusal.userOf(call, state);
        JsonObject pod = ownPod(state, user, call.query("pointofdelivery"));
        LocalDate[] range = range(Json.nz(call.query("rangeDateFrom")), Json.nz(call.query("rangeDateTo")));
        String magnitude = Json.blank(call.query("magnitude")) ? "EA" : call.query("magnitude");
        JsonArray data = new JsonArray();
        for (JsonElement e : months(pod, range)) {
            JsonObject m = e.getAsJsonObject();
            double t1 = m.get("T1").getAsDouble(), t2 = m.get("T2").getAsDouble(), t3 = m.get("T3").getAsDouble();
            // The month's single peak value is reported for all three slots, T1 to T3.
            String peak = fmt(m.get("peak").getAsDouble());
            data.add(Json.obj("yearMonth", Json.str(m, "month").replace("-", ""), "readings", Json.obj("energyType", magnitude,
                    "energyT1", fmt(t1), "energyT2", fmt(t2), "energyT3", fmt(t3), "energyT4", fmt(t1 + t2 + t3), "energyT5", null, "energyT6", null,
                    "totalValue", fmt(t1 + t2 + t3), "peakPowerT1", peak, "peakPowerT2", peak, "peakPowerT3", peak,
                    "peakPowerT4", null, "peakPowerT5", null, "peakPowerT6", null)));
        }
        return Reply.json(Json.obj("meta", Json.meta("OK", 0, "OK"), "data", data));
    }

    static Reply complianceStatus(Call call, State state) {
        JsonObject user = Refusal.userOf(call, state);
        JsonObject pod = ownPod(state, user, call.query("Pod"));
        String yearMonth = Json.nz(call.query("yearMonth"));
        JsonArray data = new JsonArray();
        for (JsonElement e : pod.getAsJsonArray("readings")) {
            JsonObject m = e.getAsJsonObject();
            if (!m.has("produced") || (!yearMonth.isEmpty() && !Json.str(m, "month").startsWith(yearMonth.substring(0, Math.min(7, yearMonth.length()))))) continue;
            double t1 = m.get("T1").getAsDouble(), t2 = m.get("T2").getAsDouble(), t3 = m.get("T3").getAsDouble();
            double produced = m.get("produced").getAsDouble();
            JsonObject sent = State.find(state.list("complianceSent"), "key", Json.str(pod, "IdPod") + "/" + Json.str(m, "month"), false);
            data.add(Json.obj("pod", Json.str(pod, "IdPod"), "yearMonth", Json.str(m, "month"), "backOfficeNotificationNote", "",
                    "codSectionGse", "GSE-" + Json.str(pod, "IdPod"), "codSapr", "SAPR-0001",
                    "validToDate", YearMonth.parse(Json.str(m, "month")).plusMonths(2).atEndOfMonth().toString(),
                    "dispatchedDate", sent == null ? null : Json.str(sent, "date"),
                    "intakeEnergyF1", t1, "intakeEnergyF2", t2, "intakeEnergyF3", t3, "intakeEnergyTot", t1 + t2 + t3,
                    "producedEnergyF1", produced * 0.5, "producedEnergyF2", produced * 0.3, "producedEnergyF3", produced * 0.2, "producedEnergyTot", produced,
                    "inputEnergyF1", produced * 0.25, "inputEnergyF2", produced * 0.15, "inputEnergyF3", produced * 0.1, "inputEnergyTot", produced * 0.5,
                    "incentiveType", incentiveCode(Json.str(pod, "IncentivizedPlant")), "measureState", "VALIDATA",
                    "state", sent == null ? "DA_INVIARE" : "INVIATA", "notificationState", sent == null ? "NON_NOTIFICATA" : "NOTIFICATA",
                    "company", "Distributore", "note", "", "fileName", null));
        }
        return Reply.json(Json.ok(data));
    }

    /** The incentive code (01-12) the compliance status carries for the POD's incentivised plant. */
    static String incentiveCode(String plant) {
        switch (Json.nz(plant)) {
            case "SCAMBIO_SUL_POSTO": return "03";
            case "SCAMBIO_ALTROVE": return "04";
            case "RITIRO_DEDICATO": return "05";
            default: return "01";
        }
    }

    static Reply sendCompliance(Call call, State state) {
        JsonObject user = Refusal.userOf(call, state);
        JsonObject b = call.object();
        JsonObject pod = ownPod(state, user, Json.str(b, "Pod"));
        String month = Json.nz(Json.str(b, "yearMonth"));
        month = month.length() >= 7 ? month.substring(0, 7) : month;
        boolean known = false;
        for (JsonElement e : pod.getAsJsonArray("readings")) known |= month.equals(Json.str(e.getAsJsonObject(), "month")) && e.getAsJsonObject().has("produced");
        if (!known) return Reply.json(Json.failed(1, "Nessuna misura per il mese indicato"));
        String key = Json.str(pod, "IdPod") + "/" + month;
        if (State.find(state.list("complianceSent"), "key", key, false) != null) return Reply.json(Json.failed(2, "Dichiarazione già inviata"));
        state.list("complianceSent").add(Json.obj("key", key, "date", LocalDate.now().toString()));
        return Reply.json(Json.ok(null));
    }

    /** The CSV of the load profile / the energy-withdrawn report, "sent by e-mail": checked and recorded. */
    static Reply sendRequest(Call call, State state, String kind) {
        JsonObject user = Refusal.userOf(call, state);
        JsonObject b = call.object();
        ownPod(state, user, Json.str(b, "pointofdelivery"));
        range(Json.nz(Json.str(b, "rangeDateFrom")), Json.nz(Json.str(b, "rangeDateTo")));
        JsonObject record = b.deepCopy();
        record.addProperty("kind", kind);
        record.addProperty("email", State.email(user));
        state.list("measureRequests").add(record);
        return Reply.json(Json.ok("csv".equals(kind) ? null : new JsonArray()));
    }

    static Reply openMeterPlan(Call call, State state) {
        JsonObject user = Refusal.userOf(call, state);
        String podId = Json.str(call.object(), "idPod");
        JsonArray out = new JsonArray();
        JsonObject pod = state.pod(podId);
        if (pod != null && State.email(user).equalsIgnoreCase(Json.str(pod, "owner"))) {
            for (JsonElement e : state.list("meterPlan")) {
                JsonObject p = e.getAsJsonObject();
                if (podId.equals(Json.str(p, "pod"))) {
                    JsonObject row = p.deepCopy();
                    row.remove("pod");
                    row.add("dataEsecuzioneIntervento", p.has("dataEsecuzioneIntervento") ? p.get("dataEsecuzioneIntervento") : null);
                    row.add("dataConsuntivazioneIntervento", p.has("dataConsuntivazioneIntervento") ? p.get("dataConsuntivazioneIntervento") : null);
                    out.add(row);
                }
            }
        }
        return Reply.json(Json.obj("DettaglioFibraCe", out));
    }

    static Reply sendSubstituteDocument(Call call, State state) {
        Refusal.userOf(call, state);
        JsonObject plan = State.find(state.list("meterPlan"), "idFilenet", call.var("DocumentID"), false);
        if (plan == null) return Reply.json(Json.obj("esito", "KO", "descrizione", "Documento non trovato"));
        // The reply says the document was e-mailed, but the handler only appends a record to
        // measureRequests.
        state.list("measureRequests").add(Json.obj("kind", "substituteDocument", "document", call.var("DocumentID"), "user", call.query("user_id")));
        return Reply.json(Json.obj("esito", "OK", "descrizione", "Documento inviato all'indirizzo email registrato"));
    }
}
