package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.regex.Pattern;

/**
 * Backend stand-in, the account: user data and its update, light registration (phone + SMS code),
 * full registration (e-mail code, user data, password), lead conversion, phone change and
 * verification, password check, change and reset, and the ePin check. Answers use the
 * {"result", "errors": [{"Code", "Description"}]} envelope with the error codes the app's
 * handlers tell apart (e.g. 0103 e-mail already registered, 0104 wrong code, 0105 expired SMS
 * code, 0201 invalid phone, 0203 invalid e-mail or password, 0207 password not valid, 0302 user
 * unknown, 0505 old password wrong); the light code check, whose answer the app does not read,
 * refuses with an HTTP error. Codes "sent" by SMS or e-mail are kept in State.
 */
public final class UserHandlers {

    static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}$");
    static final Pattern PHONE = Pattern.compile("^3\\d{8,9}$");

    private UserHandlers() {
    }

    public static void register(Router router) {
        router.add("POST", "getUserData", UserHandlers::getUserData);
        router.add("POST", "updateCustomerData", UserHandlers::updateUserData);
        router.add("POST", "registerLightWithOTP", UserHandlers::registerLightWithOtp);
        router.add("POST", "verificaLightOTP", UserHandlers::verifyLightOtp);
        router.add("POST", "checkEmail", UserHandlers::checkEmail);
        router.add("POST", "verificaOTPEmail", UserHandlers::verifyEmailOtp);
        router.add("POST", "registerFull", UserHandlers::registerFull);
        router.add("POST", "convertCustomerLead", UserHandlers::convertLead);
        router.add("POST", "updateContactPrimaryPhone", UserHandlers::updatePrimaryPhone);
        router.add("POST", "generaOTPUtenteFull", UserHandlers::sendFullUserSms);
        router.add("POST", "verificaOTPUtenteFull", UserHandlers::verifyFullUserSms);
        router.add("POST", "checkPassword", (call, state) ->
                Reply.json(validPassword(Json.str(call.object(), "password")) ? Json.resultOk() : Json.resultKo("0207", "La password non rispetta i requisiti.")));
        router.add("POST", "changePassword", UserHandlers::changePassword);
        router.add("POST", "verificaEmailResetCredenziali", UserHandlers::resetCheckEmail);
        router.add("POST", "verificaOTPResetCredenziali", UserHandlers::resetCheckCode);
        router.add("POST", "setPassword", UserHandlers::setPassword);
        router.add("POST", "ePin", UserHandlers::ePin);
    }

    static boolean validPassword(String p) {
        return p != null && p.length() >= 8 && p.chars().anyMatch(Character::isUpperCase)
                && p.chars().anyMatch(Character::isLowerCase) && p.chars().anyMatch(Character::isDigit);
    }

    /** The phone without spaces and without a leading +39 / 0039. */
    static String phone(String raw) {
        if (raw == null) return null;
        String p = raw.replaceAll("[\\s-]", "");
        if (p.startsWith("+39")) p = p.substring(3);
        else if (p.startsWith("0039")) p = p.substring(4);
        return p;
    }

    static Reply getUserData(Call call, State state) {
        Refusal.userOf(call, state);
        JsonObject user = state.user(Json.str(call.object(), "email"));
        if (user == null) return Reply.json(Json.resultKo("0302", "Utente non presente."));
        return Reply.json(Json.resultOk("UserId", Json.str(user, "userId"),
                "ContactData", Json.child(user, "ContactData").deepCopy(),
                "AccountData", Json.child(user, "AccountData").deepCopy(),
                "spidCode", Json.str(user, "spidCode")));
    }

    static Reply updateUserData(Call call, State state) {
        Refusal.userOf(call, state);
        JsonObject body = call.object();
        JsonObject user = state.user(Json.str(body, "email"));
        if (user == null) return Reply.json(Json.resultKo("0601", "Utente non presente."));
        for (String part : new String[]{"ContactData", "AccountData"}) {
            JsonObject given = Json.child(body, part);
            JsonObject stored = Json.child(user, part);
            for (String k : given.keySet()) if (!given.get(k).isJsonNull()) stored.add(k, given.get(k).deepCopy());
            user.add(part, stored);
        }
        String mail = Json.str(Json.child(user, "ContactData"), "Email");
        if (mail != null && !mail.isEmpty()) {
            if (!EMAIL.matcher(mail).matches()) return Reply.json(Json.resultKo("0203", "Indirizzo email non valido."));
            user.addProperty("email", mail);
        }
        return Reply.json(Json.resultOk());
    }

    // ---------------------------------------------------------------- light registration

    static Reply registerLightWithOtp(Call call, State state) {
        JsonObject body = call.object();
        String phone = phone(Json.str(body, "telefono"));
        if (phone == null || !PHONE.matcher(phone).matches()) return Reply.json(Json.resultKo("0201", "Numero di cellulare non valido."));
        JsonObject lead = State.find(state.list("leads"), "phone", phone, false);
        if (lead == null) {
            lead = Json.obj("leadId", state.nextId("00Q"), "phone", phone, "verified", false);
            state.list("leads").add(lead);
        }
        lead.addProperty("deviceId", Json.str(body, "idDispositivo"));
        state.sendCode(phone);
        return Reply.json(Json.resultOk("leadId", Json.str(lead, "leadId")));
    }

    static Reply verifyLightOtp(Call call, State state) {
        JsonObject body = call.object();
        JsonObject lead = State.find(state.list("leads"), "leadId", Json.str(body, "leadId"), false);
        if (lead == null) return Reply.json(404, Json.resultKo("0302", "Utente non presente."));
        String check = state.checkCode(Json.str(lead, "phone"), Json.str(body, "verificationCode"));
        if ("none".equals(check)) return Reply.json(400, Json.resultKo("0107", "Codice scaduto."));
        if ("wrong".equals(check)) return Reply.json(400, Json.resultKo("0104", "Codice non valido."));
        lead.addProperty("verified", true);
        return Reply.json(Json.resultOk());
    }

    // ---------------------------------------------------------------- full registration

    static Reply checkEmail(Call call, State state) {
        String email = Json.str(call.object(), "email");
        if (email == null || !EMAIL.matcher(email).matches()) return Reply.json(Json.resultKo("0203", "Indirizzo email non valido."));
        if (state.user(email) != null) return Reply.json(Json.resultKo("0103", "Indirizzo email già registrato."));
        state.sendCode(email);
        return Reply.json(Json.resultOk());
    }

    static Reply verifyEmailOtp(Call call, State state) {
        JsonObject body = call.object();
        String check = state.checkCode(Json.str(body, "email"), Json.str(body, "verificationCode"));
        if ("none".equals(check)) return Reply.json(Json.resultKo("0107", "Codice scaduto."));
        if ("wrong".equals(check)) return Reply.json(Json.resultKo("0104", "Codice non valido."));
        state.list("verifiedEmails").add(Json.str(body, "email").toLowerCase());
        return Reply.json(Json.resultOk());
    }

    /**
     * The app sends the form twice: the personal data first (no password; checked only), then with the password,
     * which stores the new user, who can then sign in with it.
     */
    static Reply registerFull(Call call, State state) {
        JsonObject b = call.object();
        String email = Json.str(b, "email");
        String phone = phone(Json.str(b, "telefono"));
        if (email == null || !EMAIL.matcher(email).matches()) return Reply.json(Json.resultKo("0203", "Indirizzo email non valido."));
        if (state.user(email) != null) return Reply.json(Json.resultKo("0107", "Utente già registrato."));
        if (phone == null || !PHONE.matcher(phone).matches()) return Reply.json(Json.resultKo("0303", "Numero di cellulare non valido."));
        if (Json.str(b, "password") == null) return Reply.json(Json.resultOk());
        if (!validPassword(Json.str(b, "password"))) return Reply.json(Json.resultKo("0207", "La password non rispetta i requisiti."));
        String userId = state.nextId("005");
        String contactId = state.nextId("003");
        String accountId = state.nextId("001");
        boolean company = !Json.blank(Json.str(b, "ragioneSociale"));
        JsonObject contact = Json.obj("Id", contactId, "Nome", Json.str(b, "nome"), "Cognome", Json.str(b, "cognome"),
                "Email", email, "Cellulare", phone, "CodiceFiscale", Json.str(b, "codiceFiscale"),
                "nazionalitaCF", Json.str(b, "nazionalita"), "ClausolaFacoltativa", b.has("clausolaFacoltativa") && b.get("clausolaFacoltativa").getAsBoolean(),
                "PODValidate", false, "MobilePhoneVerificato", false, "PraticaInVolo", false, "FlagAnagraficaCompleta", false);
        JsonObject account = Json.obj("Id", accountId, "IsEnte", false,
                "CodiceFiscale", company ? Json.str(b, "codiceFiscaleAccount") : Json.str(b, "codiceFiscale"),
                "PartitaIVA", Json.str(b, "partitaIVA"), "Ragionesociale", Json.str(b, "ragioneSociale"),
                "Nazione", Json.str(b, "nazionalitaSedeLegale"));
        JsonObject user = Json.obj("email", email, "password", Json.str(b, "password"), "phone", phone,
                "leadId", Json.str(b, "leadId"), "userId", userId, "contactId", contactId, "accountId", accountId,
                "spidCode", "", "pods", new JsonArray(), "ContactData", contact, "AccountData", company ? account : new JsonObject(),
                "subscriptions", new JsonArray());
        state.users().add(user);
        return Reply.json(Json.resultOk());
    }

    static Reply convertLead(Call call, State state) {
        JsonObject b = call.object();
        JsonObject user = state.user(Json.str(b, "email"));
        if (user == null) return Reply.json(Json.resultKo("0302", "Utente non presente."));
        JsonObject lead = State.find(state.list("leads"), "leadId", Json.str(b, "leadId"), false);
        if (lead != null) user.addProperty("leadId", Json.str(lead, "leadId"));
        return Reply.json(Json.resultOk("userPhone", Json.str(user, "phone"), "leadPhone", lead == null ? null : Json.str(lead, "phone")));
    }

    // ---------------------------------------------------------------- phone

    static Reply updatePrimaryPhone(Call call, State state) {
        JsonObject b = call.object();
        String phone = phone(Json.str(b, "telefono"));
        if (phone == null || !PHONE.matcher(phone).matches()) return Reply.json(Json.resultKo("0203", "Numero di cellulare non valido."));
        JsonObject user = state.user(Json.str(b, "email"));
        if (user == null) return Reply.json(Json.resultKo("0302", "Utente non presente."));
        user.addProperty("phone", phone);
        Json.child(user, "ContactData").addProperty("Cellulare", phone);
        return Reply.json(Json.resultOk());
    }

    static Reply sendFullUserSms(Call call, State state) {
        Refusal.userOf(call, state);
        JsonObject b = call.object();
        String phone = phone(Json.str(b, "telefono"));
        if (phone == null || !PHONE.matcher(phone).matches()) return Reply.json(Json.resultKo("0201", "Numero di cellulare non valido."));
        if (state.user(Json.str(b, "email")) == null) return Reply.json(Json.resultKo("0302", "Utente non presente."));
        state.sendCode(phone);
        return Reply.json(Json.resultOk());
    }

    static Reply verifyFullUserSms(Call call, State state) {
        Refusal.userOf(call, state);
        JsonObject b = call.object();
        JsonObject user = state.user(Json.str(b, "email"));
        if (user == null) return Reply.json(Json.resultKo("0302", "Utente non presente."));
        String phone = phone(Json.str(b, "telefono"));
        String check = state.checkCode(phone == null ? "" : phone, Json.str(b, "verificationCode"));
        if ("none".equals(check)) return Reply.json(Json.resultKo("0105", "Codice scaduto."));
        if ("wrong".equals(check)) return Reply.json(Json.resultKo("0104", "Codice non valido."));
        user.addProperty("phone", phone);
        JsonObject contact = Json.child(user, "ContactData");
        contact.addProperty("Cellulare", phone);
        contact.addProperty("MobilePhoneVerificato", true);
        user.add("ContactData", contact);
        return Reply.json(Json.resultOk());
    }

    // ---------------------------------------------------------------- passwords

    static Reply changePassword(Call call, State state) {
        Refusal.userOf(call, state);
        JsonObject b = call.object();
        JsonObject user = state.user(Json.str(b, "email"));
        if (user == null) return Reply.json(Json.resultKo("0302", "Utente non presente."));
        if (!Json.str(user, "password").equals(Json.str(b, "oldpassword"))) return Reply.json(Json.resultKo("0505", "La vecchia password non è valida."));
        String password = Json.str(b, "password");
        if (!validPassword(password) || password.equals(Json.str(b, "oldpassword"))) {
            return Reply.json(Json.resultKo("0508", "La nuova password non è valida."));
        }
        user.addProperty("password", password);
        return Reply.json(Json.resultOk());
    }

    static Reply resetCheckEmail(Call call, State state) {
        String email = Json.str(call.object(), "email");
        if (email == null || !EMAIL.matcher(email).matches()) return Reply.json(Json.resultKo("0203", "Indirizzo email non valido."));
        if (state.user(email) == null) return Reply.json(Json.resultKo("0302", "Utente non presente."));
        state.sendCode(email);
        return Reply.json(Json.resultOk());
    }

    static Reply resetCheckCode(Call call, State state) {
        JsonObject b = call.object();
        String check = state.checkCode(Json.nz(Json.str(b, "email")), Json.str(b, "verificationCode"));
        if ("none".equals(check)) return Reply.json(Json.resultKo("TK02", "Codice non più valido."));
        if ("wrong".equals(check)) return Reply.json(Json.resultKo("0103", "Codice non corretto."));
        return Reply.json(Json.resultOk());
    }

    static Reply setPassword(Call call, State state) {
        JsonObject b = call.object();
        JsonObject user = state.user(Json.str(b, "email"));
        if (user == null) return Reply.json(Json.resultKo("0302", "Utente non presente."));
        if (!"ok".equals(state.checkCode(Json.str(b, "email"), Json.str(b, "verificationCode")))) {
            return Reply.json(Json.resultKo("TK01", "Il codice inserito non è corretto."));
        }
        if (!validPassword(Json.str(b, "password"))) return Reply.json(Json.resultKo("0203", "La password non rispetta i requisiti."));
        user.addProperty("password", Json.str(b, "password"));
        return Reply.json(Json.resultOk());
    }

    // ---------------------------------------------------------------- ePin

    /** returnCode 1 with the holder's data for a valid ePin, 4 for an unknown or expired one. */
    static Reply ePin(Call call, State state) {
        JsonObject b = call.object();
        if (Json.blank(Json.str(b, "pin"))) return Reply.error(400, "pin is missing");
        JsonObject pin = State.find(state.list("epins"), "pin", Json.str(b, "pin").trim(), true);
        if (pin == null || pin.get("expired").getAsBoolean()) {
            return Reply.json(Json.obj("nominativo", null, "impresa", null, "dichiarante", null,
                    "descrizioneErrore", "ePin non valido", "returnCode", 4));
        }
        return Reply.json(Json.obj("nominativo", Json.str(pin, "nominativo"), "impresa", Json.str(pin, "impresa"),
                "dichiarante", Json.str(pin, "dichiarante"), "descrizioneErrore", null, "returnCode", 1));
    }
}
