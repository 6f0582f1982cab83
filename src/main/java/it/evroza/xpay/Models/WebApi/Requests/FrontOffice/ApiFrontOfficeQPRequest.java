package it.evroza.xpay.Models.WebApi.Requests.FrontOffice;

import client.HostedPaymentsClient;
import annotation.ApiParamField;
import annotation.ApiRootElement;
import com.google.gson.annotations.SerializedName;

import it.evroza.xpay.Utils.XPayLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Richiesta utilizzata per realizzare un pagamento tramite Hosted Payments Page
 */
@ApiRootElement
public class ApiFrontOfficeQPRequest extends ApiFrontOfficeRequest {

    private static final String TAG = "ApiFrontOfficeQPRequest";

    /**
     * Codice alfanumerico della transazione<br /><br />
     * <b>TYPE:</b><br />Stringa<br /><br />
     */
    @ApiParamField(priority = 1)
    @SerializedName("codTrans")
    private String codTrans;

    /**
     * Divisa in cui viene eseguito il pagamento online<br /><br />
     * <b>TYPE:</b><br />Stringa<br /><br />
     * <b>FORMAT:</b><br />978 => EUR, 840 => USD, ecc.
     */
    @ApiParamField(priority = 2)
    @SerializedName("divisa")
    private String currency;

    /**
     * Importo totale dell'operazione<br /><br />
     * <b>TYPE:</b><br />Numero<br /><br />
     */
    @ApiParamField(priority = 3)
    @SerializedName("importo")
    private long amount;

    /**
     * Richiesta utilizzata per ottenere il post url da realizzare tramite form dell'operazione richiesta da realizzare tramite Hosted Payments Page
     * @param alias Identifica il terminale utilizzato per le transazioni
     * @param codTrans Codice alfanumerico della transazione
     * @param currency Identifica la divisa in cui viene eseguito il pagamento online dell'operazione specificata nel campo importo (es. 978)
     * @param amount Importo totale dell'operazione
     */
    public ApiFrontOfficeQPRequest(String alias, String codTrans, String currency, long amount) throws UnsupportedEncodingException {
        super(alias);
        this.codTrans = codTrans;
        this.currency = currency;
        this.amount = amount;

        // The MAC is computed once, after the fields above are set, because getParametricMAC reads
        // this object. Later changes, including extra keys, are not reflected in it.
        setMac(HostedPaymentsClient.macConfig.getParametricMAC(this));
    }

    public long getAmount() {
        return amount;
    }

    public String getCodTrans() {
        return codTrans;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPostUrl() {

        try {
            // Every string passed to URLEncoder.encode must be non-null: a null throws
            // NullPointerException, which the catch below does not handle. importo is a long and
            // goes in unencoded.
            String postUrl =
                "clientType=" + URLEncoder.encode(getClientType(), UTF_8) +
                    "&alias=" + URLEncoder.encode(getAlias(), UTF_8) +
                    "&codTrans=" + URLEncoder.encode(codTrans, UTF_8) +
                    "&divisa=" + URLEncoder.encode(currency, UTF_8) +
                    "&importo=" + amount +
                    "&mac=" + URLEncoder.encode(getMac(), UTF_8) +
                    "&url=" + URLEncoder.encode("https://sdk.xpay.it/result", UTF_8) +
                    "&url_back=" + URLEncoder.encode("https://sdk.xpay.it/result", UTF_8);

            // Eventuali paramteri aggiuntivi vengono concatenati dopo
            if(getExtraKeys() != null && getExtraKeys().size() > 0){
                // HashMap order is unspecified, so extra parameters can appear in any order. Only
                // values are encoded; keys must already be URL-safe.
                for(Map.Entry<String, String> extra : getExtraKeys().entrySet()){
                    postUrl += "&"+extra.getKey() +"="+ URLEncoder.encode(extra.getValue(), UTF_8);
                }
            }
            return postUrl;
        } catch (UnsupportedEncodingException e) {
            XPayLog.logError(e.getMessage());
        }
        // Reached only if UTF-8 encoding fails; callers then get null instead of a URL.
        return null;
    }
}
