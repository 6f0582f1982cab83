package it.evroza.xpay.Models.WebApi.Requests.FrontOffice;

import client.HostedPaymentsClient;
import annotation.ApiParamField;
import annotation.ApiRootElement;
import com.google.gson.annotations.SerializedName;
import constants.ResultUrlConstants;

import it.evroza.xpay.Utils.XPayLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Richiesta utilizzata per realizzare un pagamento tramite Hosted Payments Page
 */
@ApiRootElement
public class ApiFrontOfficeXPRequest extends ApiFrontOfficeRequest {

    private static final String TAG = "ApiFrontOfficeXPRequest";

    /**
     * Identifica il terminale utilizzato per le transazioni<br /><br />
     * <b>TYPE:</b><br />Stringa<br /><br />
     */
    @ApiParamField(priority = 1)
    @SerializedName("TERMINAL_ID")
    private String terminalId;

    /**
     * Identifica in modo univoco la transazione<br /><br />
     * <b>TYPE:</b><br />Stringa<br /><br />
     */
    @ApiParamField(priority = 2)
    @SerializedName("TRANSACTION_ID")
    private String transId;

    /**
     * Divisa del pagamento (es. 978)<br /><br />
     * <b>TYPE:</b><br />Numero<br /><br />
     */
    @ApiParamField(priority = 4)
    @SerializedName("CURRENCY")
    private int currency;

    /**
     * Importo totale dell'operazione, con zeri iniziali<br /><br />
     * <b>TYPE:</b><br />Stringa<br /><br />
     */
    @ApiParamField(priority = 3)
    @SerializedName("AMOUNT")
    private String amount;

    /**
     * Identifica la lingua di default con cui viene visualizzata la pagina di pagamento
     */
    @SerializedName("LANGUAGE")
    private String language;

    /**
     * URL cui viene inoltrato l’esito dell’operazione
     */
    @SerializedName("NOTIFICATION_URL")
    private String notificationUrl;

    /**
     * Codice di versione
     */
    @ApiParamField(priority = 5)
    @SerializedName("VERSION_CODE")
    private String versCode;

    /**
     * Indirizzo email del compratore
     */
    @ApiParamField(priority = 8)
    @SerializedName("EMAIL")
    private String email;

    /**
     * Codice di guida
     */
    @ApiParamField(priority = 6)
    @SerializedName("CO_PLATFORM")
    private String coPlatform;

    /**
     * Informazioni aggiuntive
     */
    @SerializedName("ORDER_DESC")
    private String orderDesc;

    /**
     * Codice azione
     */
    @ApiParamField(priority = 7)
    @SerializedName("ACTION_CODE")
    private String actionCode;

    /**
     * Tipologia di messaggio
     */
    @SerializedName("MESSAGE_TYPE")
    private String msgType;

    @SerializedName("MAC")
    private String mac;

    @SerializedName("parametriAggiuntivi")
    private HashMap<String, String> extraKeys;

    /**
     * Richiesta utilizzata per ottenere il post url da realizzare tramite form dell'operazione richiesta da realizzare tramite Hosted Payments Page
     * @param terminalId  Identifica il terminale utilizzato per le transazioni
     * @param transId Codice alfanumerico della transazione
     * @param actionCode Codice azione
     * @param amountValue Importo totale dell'operazione calcolato come la sommatoria degli importi di tutti i prodotti acquistati comprensivi delle eventuali imposte (IVA, bolli, accise, ecc.), al netto di eventuali sconti, spese di spedizione, ecc
     * @param currency Identifica la divisa in cui viene eseguito il pagamento online dell'operazione specificata nel campo importo (es. 978)
     * @param language Identifica la lingua
     * @param notificationUrl Url di notifica
     * @param versCode Codice di versione
     * @param email Email dell'acquirente
     * @param coPlatform Codice di guida
     * @param orderDesc Descrizione dell'ordine impostata dal gestore (es. descrizione prodotto venduto)
     * @param msgType Tipologia di messaggio
     */
    public ApiFrontOfficeXPRequest(String terminalId, String transId, String actionCode, long amountValue, int currency, String language, String notificationUrl, String versCode, String email, String coPlatform, String orderDesc, String msgType) throws UnsupportedEncodingException {
        // The base constructor also sets clientType, timeStamp and its own extraKeys. This class
        // declares its own mac and extraKeys fields, which shadow those.
        super(terminalId);
        this.terminalId = terminalId;
        this.transId = transId;
        this.actionCode = actionCode;
        this.currency = currency;
        // Importo riempito a sinistra con zeri fino a 9 cifre
        this.amount = ("000000000" + amountValue).substring(String.valueOf(amountValue).length());
        this.language = language;
        this.notificationUrl = notificationUrl;
        this.versCode = versCode;
        this.email = email;
        this.coPlatform = coPlatform;
        this.orderDesc = orderDesc;
        this.msgType = msgType;
        // The MAC is computed once from the fields set above. extraKeys is still null at this
        // point, and later additions are not reflected in the MAC.
        this.mac = HostedPaymentsClient.macConfig.getParametricMAC(this);
        this.extraKeys = new HashMap<>();
    }

    /**
     * Writes this class's own map, not the base one. Extra keys added here are the ones getPostUrl
     * appends.
     */
    @Override
    public void addExtraKey(final String key, final String value) {
        extraKeys.put(key, value);
    }

    public String getActionCode() {
        return actionCode;
    }

    public String getAmount() {
        return amount;
    }

    public String getCoPlatform() {
        return coPlatform;
    }

    public String getCodTrans() {
        return transId;
    }

    public int getCurrency() {
        return currency;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public HashMap<String, String> getExtraKeys() {
        return extraKeys;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * Returns this class's mac field. The inherited setMac writes the base field, so a MAC set
     * through it is not returned or sent here.
     */
    @Override
    public String getMac() {
        return mac;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getNotificationUrl() {
        return notificationUrl;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    @Override
    public String getPostUrl() {

        try {

            // Every string field except language, email, orderDesc and notificationUrl must
            // be non-null: URLEncoder.encode throws NullPointerException on null, and the catch
            // does not handle it. Those optional fields go in empty when null. CURRENCY is an int
            // and goes in unencoded.
            String postUrl =
                    "clientType=" + URLEncoder.encode(getClientType(), UTF_8) +
                    "&TERMINAL_ID=" + URLEncoder.encode(terminalId, UTF_8) +
                    "&TRANSACTION_ID=" + URLEncoder.encode(transId, UTF_8) +
                    "&CURRENCY=" + currency +
                    "&AMOUNT=" + URLEncoder.encode(amount, UTF_8) +
                    "&MAC=" + URLEncoder.encode(mac, UTF_8) +
                    "&ACTION_CODE=" + URLEncoder.encode(actionCode, UTF_8) +
                    "&LANGUAGE=" + encodeOptional(language) +
                    "&NOTIFICATION_URL=" + encodeOptional(notificationUrl) +
                    "&VERSION_CODE=" + URLEncoder.encode(versCode, UTF_8) +
                    "&EMAIL=" + encodeOptional(email) +
                    "&CO_PLATFORM=" + URLEncoder.encode(coPlatform, UTF_8) +
                    "&ORDER_DESC=" + encodeOptional(orderDesc) +
                    "&MESSAGE_TYPE=" + URLEncoder.encode(msgType, UTF_8) +
                    "&CHROME_RESULT_URL=" + URLEncoder.encode(ResultUrlConstants.CHROME_RESULT_URL, UTF_8) +
                    "&ANNULMENT_URL=" + URLEncoder.encode(ResultUrlConstants.CHROME_RESULT_URL, UTF_8) +
                    "&ERROR_URL=" + URLEncoder.encode(ResultUrlConstants.CHROME_RESULT_URL, UTF_8);

            // Eventuali paramteri aggiuntivi vengono concatenati dopo
            if(this.extraKeys != null && this.extraKeys.size() > 0){
                // HashMap iteration order is unspecified, so extra parameters follow no fixed
                // order. Only values are encoded; keys are appended as given.
                for(Map.Entry<String, String> extra : this.extraKeys.entrySet()){
                    postUrl += "&"+extra.getKey() +"="+ URLEncoder.encode(extra.getValue(), UTF_8);
                }
            }
            return postUrl;
        } catch (UnsupportedEncodingException e) {
            XPayLog.logError(e.getMessage());
        }
        // Reached only when UTF-8 encoding fails; callers then get null.
        return null;
    }

    private String encodeOptional(String value) throws UnsupportedEncodingException {
        return value == null ? "" : URLEncoder.encode(value, UTF_8);
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getTransId() {
        return transId;
    }

    public String getVersCode() {
        return versCode;
    }
}
