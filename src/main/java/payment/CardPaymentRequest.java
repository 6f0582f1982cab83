/*
 * Builds a card payment request holding card data, amount, currency code and transaction code,
 * each written under the Gson key in its SerializedName. Only the transaction code, currency and
 * amount carry ApiParamField priorities, 2, 3 and 4 in that order. The card fields here have none,
 * unlike in CardDetailsRequest.
 */
package payment;

import api.ApiRequest;
import annotation.ApiParamField;
import com.google.gson.annotations.SerializedName;
import card.CardData;

public class CardPaymentRequest extends ApiRequest {

    @SerializedName("urlNotifica")
    private String notificationUrl;
    @SerializedName("urlRisposta")
    private String resultUrl = "https://sdk.xpay.it/result";

    @SerializedName("pan")
    private String pan;
    @SerializedName("scadenza")
    private String expire;
    @SerializedName("cvv")
    private String cvc;

    @ApiParamField(priority = 4) @SerializedName("importo")
    private long amount;

    @ApiParamField(priority = 3) @SerializedName("divisa")
    private int currency;

    @ApiParamField(priority = 2) @SerializedName("codiceTransazione")
    private String codTrans;

    /**
     * Amount and currency are stored as given, with no range or sign check; a null card throws
     * NullPointerException.
     */
    public CardPaymentRequest(String apiKey, CardData card, long amount, int currency, String codTrans) {
        super(apiKey);
        this.pan = card.getPan();
        this.expire = card.getExpiry();
        this.cvc = card.getCvc();
        this.amount = amount;
        this.currency = currency;
        this.codTrans = codTrans;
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
}
