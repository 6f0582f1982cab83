/*
 * Holds a payment request that pays with a nonce rather than card data, built on ApiRequest with
 * the given alias. Gson serializes fields under their SerializedName keys, and ApiParamField
 * priorities 2 to 5 order codTrans, amount, currency and nonce.
 */
package app.payment.requests;

import api.ApiRequest;
import annotation.ApiParamField;
import com.google.gson.annotations.SerializedName;

public class NoncePaymentRequest extends ApiRequest {

    /** <b>TYPE:</b><br />Stringa<br /><br />
     **/
    @ApiParamField(priority = 2)
    @SerializedName("codiceTransazione")
    private String codTrans;

    /** <b>TYPE:</b><br />Numero<br /><br />
     **/
    @ApiParamField(priority = 3)
    @SerializedName("importo")
    private long amount;

    /** <b>TYPE:</b><br />Numero<br /><br />
     **/
    @ApiParamField(priority = 4)
    @SerializedName("divisa")
    private int currency;

    /** <b>TYPE:</b><br />Stringa<br /><br />
     **/
    @ApiParamField(priority = 5)
    @SerializedName("xpayNonce")
    private String nonce;

    /**
     * Values are stored unchecked: amount and currency serialize as numbers, the nonce string as
     * received.
     */
    public NoncePaymentRequest(String alias, String codTrans, long amount, int currency, String nonce) {
        // The alias reaches ApiRequest first because Java requires the super call before field
        // assignments.
        super(alias);

        this.codTrans = codTrans;
        this.amount = amount;
        this.currency = currency;
        this.nonce = nonce;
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

    public String getNonce() {
        return nonce;
    }
}
