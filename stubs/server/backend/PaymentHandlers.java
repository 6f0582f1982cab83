package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in, e-payment: the signed-in user's invoices and quotes (filtered by due date),
 * invoice download (a PDF), the cart (create, add items, list, remove; an item already in a cart
 * gets 409, as the app expects), and pay, which opens a transaction on the payment gateway stand-in.
 *
 * The gateway itself (XPay) is not rebuilt: its page .../ecomm/ecomm/DispatcherServlet is a plain
 * stand-in that refuses every payment (redirect to the return url with esito=KO; the transaction's
 * carts are closed, freeing their items, as after a payment), unless a test has
 * called State.setPaymentAccepted(true); then it redirects with esito=OK, signed with the terminal's
 * secret the way the app checks an outcome, and marks the invoices paid.
 */
public final class PaymentHandlers {

    static final String ALIAS = "ALIAS_STANDIN";
    static final String SECRET = "standin-secret";

    private PaymentHandlers() {
    }

    public static void register(Router router) {
        router.add("POST", "listaFattureEPreventivi", PaymentHandlers::invoices);
        router.add("GET", "downloadFattura", PaymentHandlers::downloadInvoice);
        router.add("POST", "createCart", PaymentHandlers::createCart);
        router.add("POST", "insertItems", PaymentHandlers::insertItems);
        router.add("GET", "getItemsByCartId/{CART_ID}", PaymentHandlers::cartItems);
        router.add("DELETE", "deleteItems", PaymentHandlers::deleteItems);
        router.add("POST", "pay", PaymentHandlers::pay);
        router.add("GET", "ecomm/ecomm/DispatcherServlet", PaymentHandlers::gateway);
        router.add("POST", "ecomm/ecomm/DispatcherServlet", PaymentHandlers::gateway);
    }

    static String userId(JsonObject user) {
        return Json.str(user, "userId");
    }

    static Reply invoices(Call call, State state) {
        JsonObject user = Refusal.userOf(call, state);
        JsonObject b = call.object();
        JsonArray list = new JsonArray();
        for (JsonElement e : state.list("invoices")) {
            JsonObject i = e.getAsJsonObject();
            if (!userId(user).equals(Json.str(i, "IDuser"))) continue;
            if (!TrackingHandlers.within(Json.str(i, "ExpireDate"), Json.str(b, "Expiredate_from"), Json.str(b, "Expiredate_to"))) continue;
            list.add(i.deepCopy());
        }
        JsonArray charges = new JsonArray();
        for (JsonElement e : state.list("quotes")) {
            JsonObject q = e.getAsJsonObject().deepCopy();
            if (userId(user).equals(Json.str(q, "IDuser"))) charges.add(q);
            q.remove("IDuser");
        }
        return Reply.json(Json.ok(Json.obj("Invoices_List", list, "Quotes_List", Json.obj("results", Json.obj(
                "FinalUserData", Json.obj("FiscalCode", Json.str(Json.child(user, "ContactData"), "CodiceFiscale")),
                "ChargesData", charges)))));
    }

    static Reply downloadInvoice(Call call, State state) {
        JsonObject user = Refusal.userOf(call, state);
        JsonObject i = State.find(state.list("invoices"), "Invoice", call.query("documentNumber"), false);
        if (i == null || !userId(user).equals(Json.str(i, "IDuser"))) return Reply.error(404, "Fattura non trovata");
        List<String> lines = new ArrayList<>();
        lines.add("Fattura " + Json.str(i, "Invoice") + " del " + Json.nz(Json.str(i, "DocumentDate")));
        lines.add("Intestatario: " + Json.str(i, "Heading"));
        lines.add("POD: " + Json.str(i, "Pod") + " - " + Json.str(i, "RequestDescr"));
        lines.add("Imponibile " + Json.str(i, "Taxable") + " EUR, IVA " + Json.str(i, "VATamount") + " EUR, totale " + Json.str(i, "TotAmount") + " EUR");
        lines.add("Scadenza " + Json.str(i, "ExpireDate") + " - stato " + Json.str(i, "InvoiceStatus"));
        return Reply.bytes("application/pdf", Pdf.of(lines)).header("Content-Disposition", "attachment; filename=\"" + Json.str(i, "Invoice") + ".pdf\"");
    }

    static Reply createCart(Call call, State state) {
        Refusal.userOf(call, state);
        String id = state.nextId("a0C");
        state.carts().put(id, new JsonArray());
        return Reply.json(Json.ok(Json.arr(Json.obj("CreatedDate", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS) + "Z", "Id", id, "type", "Carrello__c"))));
    }

    static JsonObject itemInCarts(State state, String field, String value) {
        if (Json.blank(value)) return null;
        for (JsonArray items : state.carts().values()) {
            JsonObject i = State.find(items, field, value, false);
            if (i != null) return i;
        }
        return null;
    }

    static Reply insertItems(Call call, State state) {
        JsonObject user = Refusal.userOf(call, state);
        JsonArray items = call.array();
        if (items.size() == 0) return Reply.json(Json.failed(1, "Nessun elemento da aggiungere"));
        JsonArray created = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonArray cart = state.carts().get(Json.str(item, "Id_Carrello__c"));
            if (cart == null) return Reply.error(404, "Carrello non trovato");
            String invoice = Json.str(item, "Numero_Fattura__c"), quote = Json.str(item, "ID_Preventivo__c");
            if (itemInCarts(state, "Numero_Fattura__c", invoice) != null || itemInCarts(state, "ID_Preventivo__c", quote) != null) {
                return Reply.error(409, "Documento già presente nel carrello");
            }
            JsonObject paid = State.find(state.list("invoices"), "Invoice", invoice, false);
            if (paid != null && (!userId(user).equals(Json.str(paid, "IDuser")) || "PAGATA".equals(Json.str(paid, "InvoiceStatus")))) {
                return Reply.error(409, "Documento non pagabile");
            }
            JsonObject stored = item.deepCopy();
            stored.addProperty("Id", state.nextId("a0D"));
            stored.addProperty("Stato__c", "NEL_CARRELLO");
            stored.addProperty("StatoFatturaInCarrello__c", "NEL_CARRELLO");
            cart.add(stored);
            created.add(Json.obj("CreatedDate", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS) + "Z", "Id", Json.str(stored, "Id"), "type", "Elemento_Carrello__c"));
        }
        return Reply.json(Json.ok(created));
    }

    static Reply cartItems(Call call, State state) {
        Refusal.userOf(call, state);
        String cartId = call.var("CART_ID");
        JsonArray cart = state.carts().get(cartId);
        if (cart == null) return Reply.error(404, "Carrello non trovato");
        JsonArray out = new JsonArray();
        for (JsonElement e : cart) {
            JsonObject i = e.getAsJsonObject().deepCopy();
            i.remove("Id_Carrello__c");
            i.add("Id_Carrello__r", Json.obj("Id", cartId, "type", "Carrello__c", "alias__c", ALIAS));
            i.addProperty("type", "Elemento_Carrello__c");
            out.add(i);
        }
        return Reply.json(Json.ok(out));
    }

    static Reply deleteItems(Call call, State state) {
        Refusal.userOf(call, state);
        JsonArray removed = new JsonArray();
        for (JsonElement e : call.array()) {
            String id = Json.str(e.getAsJsonObject(), "id");
            boolean found = false;
            for (JsonArray cart : state.carts().values()) {
                JsonObject i = State.find(cart, "Id", id, false);
                if (i != null) {
                    cart.remove(i);
                    found = true;
                }
            }
            if (!found) return Reply.error(409, "Elemento non presente nel carrello");
            removed.add(Json.obj("id", id));
        }
        return Reply.json(Json.ok(Json.obj("items", removed)));
    }

    static long cents(String amount) {
        try {
            return Math.round(Double.parseDouble(Json.nz(amount).replace(',', '.')) * 100);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Opens a gateway transaction for the given carts: the amount is the sum of their items. */
    static Reply pay(Call call, State state) {
        JsonObject user = Refusal.userOf(call, state);
        long total = 0;
        List<String> numbers = new ArrayList<>();
        JsonArray carts = new JsonArray();
        for (JsonElement e : call.array()) {
            String cartId = Json.str(e.getAsJsonObject(), "Id");
            JsonArray cart = state.carts().get(cartId);
            if (cart == null || cart.size() == 0) return Reply.json(Json.failed(1, "Carrello vuoto o inesistente"));
            carts.add(cartId);
            for (JsonElement i : cart) {
                total += cents(Json.str(i.getAsJsonObject(), "Importo_Totale__c"));
                String n = Json.str(i.getAsJsonObject(), "Numero_Fattura__c");
                numbers.add(n != null ? n : Json.nz(Json.str(i.getAsJsonObject(), "ID_Preventivo__c")));
            }
        }
        if (carts.size() == 0) return Reply.json(Json.failed(1, "Nessun carrello indicato"));
        String codTrans = state.nextId("TRX");
        String mac = mac(codTrans, total);
        state.payments().put(codTrans, Json.obj("codTrans", codTrans, "user", State.email(user), "carts", carts,
                "importo", total, "documents", Json.value(numbers), "esito", "IN_CORSO"));
        String gateway = call.base + "/ecommerce.nexi.it/ecomm/ecomm/DispatcherServlet";
        return Reply.json(Json.ok(Json.obj("alias", ALIAS, "divisa", "EUR", "urlNexi", gateway, "urlPost", gateway,
                "numeroFattura", String.join(",", numbers), "import", total, "mac", mac, "codTrans", codTrans, "secret", SECRET)));
    }

    static String mac(String codTrans, long importo) {
        return sha1("codTrans=" + codTrans + "divisa=EUR" + "importo=" + importo + SECRET);
    }

    /** The MAC of an outcome, as the app checks it: codTrans, esito, importo, divisa, data, orario, codAut, then the secret. */
    static String outcomeMac(String codTrans, String esito, long importo, String data, String orario, String codAut) {
        return sha1("codTrans=" + codTrans + "esito=" + esito + "importo=" + importo + "divisa=EUR" + "data=" + data
                + "orario=" + orario + "codAut=" + codAut + SECRET);
    }

    static String sha1(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : d) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The payment page stand-in: with codTrans, importo and url (and the mac, when given, that pay
     * computed) it redirects to url with esito=KO, the gateway's refusal, or with esito=OK when a
     * test made it accept. An unknown transaction or a wrong mac is refused as well.
     */
    static Reply gateway(Call call, State state) {
        Map<String, String> p = new java.util.LinkedHashMap<>();
        call.query.forEach((k, v) -> p.put(k, v.get(0)));
        if ("POST".equals(call.method)) p.putAll(call.form());
        String url = p.get("url");
        if (Json.blank(url)) return Reply.text(400, "text/html; charset=utf-8", "<html><body>Parametro url mancante</body></html>");
        JsonObject payment = state.payments().get(Json.nz(p.get("codTrans")));
        String importo = p.get("importo");
        boolean valid = payment != null && (importo == null || importo.equals(Json.str(payment, "importo")))
                && (p.get("mac") == null || p.get("mac").equals(mac(Json.str(payment, "codTrans"), payment.get("importo").getAsLong())));
        if (!valid || !state.paymentAccepted()) {
            if (payment != null) {
                payment.addProperty("esito", "KO");
                for (JsonElement c : payment.getAsJsonArray("carts")) state.carts().remove(c.getAsString());
            }
            return Reply.redirect(AuthHandlers.withParams(url, "esito", "KO", "codTrans", p.get("codTrans"), "importo", importo,
                    "divisa", "EUR", "codiceEsito", "103", "messaggio", "Autorizzazione negata"));
        }
        payment.addProperty("esito", "OK");
        for (JsonElement n : payment.getAsJsonArray("documents")) {
            JsonObject invoice = State.find(state.list("invoices"), "Invoice", n.getAsString(), false);
            if (invoice != null) {
                invoice.addProperty("InvoiceStatus", "PAGATA");
                invoice.addProperty("InvoiceMergedStatus", "Pagato");
                invoice.addProperty("PayDate", LocalDate.now().toString());
                invoice.addProperty("PaidAmount", invoice.get("TotAmount").getAsString());
                invoice.addProperty("PayMode", "CARTA");
            }
            JsonObject quote = State.find(state.list("quotes"), "EstimateId", n.getAsString(), false);
            if (quote != null) quote.addProperty("EstimateMergedStatus", "Pagato");
        }
        for (JsonElement c : payment.getAsJsonArray("carts")) state.carts().remove(c.getAsString());
        LocalDateTime now = LocalDateTime.now();
        String data = now.format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        String orario = now.format(java.time.format.DateTimeFormatter.ofPattern("HHmmss"));
        String codAut = state.nextId("AUT");
        return Reply.redirect(AuthHandlers.withParams(url, "esito", "OK", "codTrans", Json.str(payment, "codTrans"),
                "importo", Json.str(payment, "importo"), "divisa", "EUR", "data", data, "orario", orario, "codAut", codAut,
                "mac", outcomeMac(Json.str(payment, "codTrans"), "OK", payment.get("importo").getAsLong(), data, orario, codAut)));
    }
}
