/*
 * Response object holding an HTML fragment parsed by Gson from the "html" key and a nonce supplied
 * through the constructor and written under "xpayNonce".
 */
package xpay.response;

import api.BaseResponse;
import com.google.gson.annotations.SerializedName;
import annotation.ApiParamField;

public class HtmlNonceResponse extends BaseResponse {
    /**
     * Has no setter and is not set in the constructor, so it gets a value only from Gson
     * deserialization.
     */
    @SerializedName("html")
    private String htmlFromApi;

    public String getHtmlFromApi() {
        return htmlFromApi;
    }

    /**
     * Besides the JSON key, the nonce carries ApiParamField with priority 3 and skipIfNull
     * enabled.
     */
    @SerializedName("xpayNonce")
    @ApiParamField(priority = 3,skipIfNull = true)
    private String nonce;

    public HtmlNonceResponse(String codAzienda, String provincia, String operazione, String nonce, String profilo) {
        super(codAzienda, provincia, operazione, profilo);
        this.nonce = nonce;
    }

    public String getNonce() {
        return nonce;
    }

}
