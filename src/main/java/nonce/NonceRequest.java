/*
 * Holds card data plus amount, currency and transaction code. JSON keys come from SerializedName,
 * and only codTrans, currency and amount carry ApiParamField priorities, 2 to 4.
 */
package nonce;

import annotation.ApiParamField;
import api.ApiRequest;
import card.CardData;
import com.google.gson.annotations.SerializedName;

/**
 * Asks XPay for a nonce for a card typed in the native form (Hosted Payments creaNonce).
 */
public class NonceRequest extends ApiRequest {
    @ApiParamField(priority = 2)
    @SerializedName("codiceTransazione")
    private String codTrans;

    @ApiParamField(priority = 3)
    @SerializedName("divisa")
    private int currency;

    @ApiParamField(priority = 4)
    @SerializedName("importo")
    private long amount;

    @SerializedName("pan")
    private String pan;

    @SerializedName("scadenza")
    private String expire;

    @SerializedName("cvv")
    private String cvc;

    /**
     * Fixed, with no setter, so every request sends the same result URL.
     */
    @SerializedName("urlRisposta")
    private String resultUrl = "https://sdk.xpay.it/result";

    /**
     * The arguments come as amount, currency, codTrans, the reverse of their priorities 4, 3, 2.
     */
    public NonceRequest(String apiKey, CardData card, long amount, int currency, String codTrans) {
        super(apiKey);
        // A null card throws NullPointerException here.
        this.pan = card.getPan();
        this.expire = card.getExpiry();
        this.cvc = card.getCvc();
        this.amount = amount;
        this.currency = currency;
        this.codTrans = codTrans;
    }

    public String getCodTrans() {
        return codTrans;
    }

    public int getCurrency() {
        return currency;
    }

    public long getAmount() {
        return amount;
    }
}
