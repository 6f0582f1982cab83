/*
 * Packs a card's number, expiry and security code into a request whose JSON keys come from the
 * Gson SerializedName annotations, passing the API key on to ApiRequest.
 */
package payment;

import api.ApiRequest;
import annotation.ApiParamField;
import com.google.gson.annotations.SerializedName;
import card.CardData;

public class CardDetailsRequest extends ApiRequest {

    /**
     * Has no ApiParamField priority and is never reassigned by this class, so it keeps this
     * initial value.
     */
    @SerializedName("urlRisposta")
    private String resultUrl = "https://sdk.xpay.it/result";

    @ApiParamField(priority = 2) @SerializedName("pan")
    private String pan;
    @ApiParamField(priority = 3) @SerializedName("scadenza")
    private String expire;
    @ApiParamField(priority = 4) @SerializedName("cvv")
    private String cvc;

    /**
     * A null card throws NullPointerException at the first getter call, right after the key is
     * handed to ApiRequest.
     */
    public CardDetailsRequest(String apiKey, CardData card) {
        super(apiKey);
        this.pan = card.getPan();
        this.expire = card.getExpiry();
        this.cvc = card.getCvc();
    }

    public String getCvc() {
        return cvc;
    }

    public String getExpire() {
        return expire;
    }

    public String getPan() {
        return pan;
    }

}
