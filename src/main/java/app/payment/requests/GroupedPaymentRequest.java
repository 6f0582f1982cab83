package app.payment.requests;

import api.ApiRequest;
import annotation.ApiParamField;
import com.google.gson.annotations.SerializedName;

import it.evroza.xpay.Utils.GeneralUtils;

/**
 * Richiesta API per un pagamento con codice gruppo
 */
public class GroupedPaymentRequest extends ApiRequest {
    /** <b>TYPE:</b><br />Stringa<br /><br />
     **/
    @ApiParamField(priority = 2)
    @SerializedName("numeroContratto")
    private String nContract;

    /** <b>TYPE:</b><br />Stringa<br /><br />
     **/
    @ApiParamField(priority = 3)
    @SerializedName("codiceTransazione")
    private String codTrans;

    /** <b>TYPE:</b><br />Numero<br /><br />
     **/
    @ApiParamField(priority = 4)
    @SerializedName("importo")
    private long amount;

    /** <b>TYPE:</b><br />Numero<br /><br />
     **/
    @ApiParamField(priority = 5)
    @SerializedName("divisa")
    private int currency;

    /** <b>TYPE:</b><br />Stringa<br /><br />
     <b>FORMAT:</b><br />AAMM<br /><br />
     **/
    @ApiParamField(priority = 6)
    @SerializedName("scadenza")
    private String expire;

    /** <b>TYPE:</b><br />Stringa<br /><br />
     **/
    @SerializedName("codiceGruppo")
    private String groupCode;

    /**
     * Richiesta di pagamento con codice gruppo
     * @param alias Identifica il terminale utilizzato per le transazioni
     * @param nContract Numero di contratto di negozio virtuale
     * @param codTrans Codice alfanumerico della transazione
     * @param amount Importo totale dell'operazione calcolato come la sommatoria degli importi di tutti i prodotti acquistati comprensivi delle eventuali imposte (IVA, bolli, accise, ecc.), al netto di eventuali sconti, spese di spedizione, ecc
     * @param currency Identifica la divisa in cui viene eseguito il pagamento online dell'operazione specificata nel campo importo (es. 978)
     * @param expiryMonth Mese di scadenza della carta selezionata dal compratore
     * @param expiryYear Anno di scadenza della carta selezionata dal compratore
     * @param groupCode Codice del gruppo
     */
    public GroupedPaymentRequest(String alias, String nContract, String codTrans, long amount, int currency, int expiryMonth, int expiryYear, String groupCode) {
        // Unlike ResultUrlPaymentRequest, here the expiry carries priority 6 and the group code
        // has no @ApiParamField priority.
        super(alias);
        this.nContract = nContract;
        this.codTrans = codTrans;
        this.amount = amount;
        this.currency = currency;
        // int + String concatenates, giving the year unpadded followed by the month from
        // addZeroToDate (AAMM). The caller must pass a two-digit year.
        this.expire = expiryYear + GeneralUtils.addZeroToDate(String.valueOf(expiryMonth));
        this.groupCode = groupCode;
    }

    public long getAmount() {
        return amount;
    }

    public String getCodTrans() {
        return codTrans;
    }

    public int getCurrency() {
        return currency;
    }

    public String getExpire() {
        return expire;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public String getNContract() {
        return nContract;
    }
}
