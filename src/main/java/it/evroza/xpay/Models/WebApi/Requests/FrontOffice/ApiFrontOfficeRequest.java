package it.evroza.xpay.Models.WebApi.Requests.FrontOffice;

import annotation.ApiParamField;
import com.google.gson.annotations.SerializedName;

import it.evroza.xpay.Utils.XPayLog;

import java.util.HashMap;

/**
 * Common base for Hosted Payments Page requests. Subclasses set their own fields, compute the MAC
 * and build the post URL.
 */
public abstract class ApiFrontOfficeRequest {

    @SerializedName("clientType")
    private String clientType;

    /** <b>TYPE:</b><br />Stringa<br /><br />
     */
    @ApiParamField(priority = 100000)
    @SerializedName("timeStamp")
    private String timeStamp;

    /** <b>TYPE:</b><br />Stringa<br /><br />
     * <b>Descrizione:</b><br />Alias del terminale, inviato come apiKey.<br /><br />
     */
    @ApiParamField(priority = 1)
    @SerializedName("apiKey")
    private String alias;

    /** <b>TYPE:</b><br />Stringa<br /><br />
     * <b>Descrizione:</b><br />Codice Mac calcolato partendo da una serie di parametri richiesti dalla tipologia di API da chiamare.<br /><br />
     */
    @SerializedName("mac")
    private String mac;

    @SerializedName("parametriAggiuntivi")
    private HashMap<String, String> extraKeys;

    /**
     * Package-private, so the subclasses in this package can pass it to URLEncoder.
     */
    final String UTF_8 = "UTF-8";

    public ApiFrontOfficeRequest(String alias) {
        super();
        this.clientType = "00000000-0000-0000-0000-000000000000";
        // The timestamp is fixed when the object is created, as milliseconds since the epoch in
        // text form. A request sent later still carries this time.
        this.timeStamp = String.valueOf(System.currentTimeMillis());
        this.alias = alias;
        // extraKeys is never null after construction, so addExtraKey needs no null check here.
        this.extraKeys = new HashMap<>();
    }

    /**
     * Aggiunge una informazione opzionale da appendere alla post form
     * @param key la chiave del parametro aggiunto
     * @param value il valore del parametro aggiunto
     */
    public void addExtraKey(final String key, final String value) {
        extraKeys.put(key, value);
    }

    public String getAlias() {
        return alias;
    }

    public String getClientType() {
        return clientType;
    }

    /**
     * Ottiene il codice di transazione (operazione)
     * @return codice testuale dell'operazione
     */
    public abstract String getCodTrans();

    public HashMap<String, String> getExtraKeys() {
        return extraKeys;
    }

    /**
     * Ottiene il MAC relativo alla richiesta
     * @return mac testuale
     */
    public String getMac() {
        return mac;
    }

    /**
     * Ottiene la post URL come stringa per effettuare la chiamata a Hosted Payments Page
     * @return post url codificata
     */
    public abstract String getPostUrl();

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setMac(String mac) {
        XPayLog.logInfo("Calculated MAC for FrontOffice: " + mac);
        this.mac = mac;
    }
}
