package app.payment.requests;

import request.ApiRequest;
import annotation.ApiParamField;
import naming.ApiNameField;

/**
 * Pays with an xpayNonce instead of card expiry. It has no contract number, and the nonce sits at
 * priority 5 after currency.
 */
public class NoncePaymentRequest extends ApiRequest {

    /** <b>TYPE:</b><br />Stringa<br /><br />
     **/
    @ApiParamField(priority = 2)
    @ApiNameField("codiceTransazione")
    private String codTrans;

    /** <b>TYPE:</b><br />Numero<br /><br />
     **/
    @ApiParamField(priority = 3)
    @ApiNameField("importo")
    private long amount;

    /** <b>TYPE:</b><br />Numero<br /><br />
     **/
    @ApiParamField(priority = 4)
    @ApiNameField("divisa")
    private int currency;

    /** <b>TYPE:</b><br />Stringa<br /><br />
     **/
    @ApiParamField(priority = 5)
    @ApiNameField("xpayNonce")
    private String nonce;

    /**
     * All values are stored as given; nothing here checks for null or empty strings.
     */
    public NoncePaymentRequest(String alias, String codTrans, long amount, int currency, String nonce) {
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
