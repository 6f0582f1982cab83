/*
 * Holds a nonce together with an HTML payload. Gson reads them from the JSON keys xpayNonce and
 * html, while the constructor stores only the nonce and passes the HTML to BaseResponse as the
 * message body.
 */
package app.payment2;

import annotation.ApiParamField;
import api.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class PaymentNonceResponse extends BaseResponse {
    @SerializedName("html")  private String htmlFromApi;
    /**
     * Only the nonce carries ApiParamField settings, with priority 3 and skipIfNull.
     */
    @ApiParamField(priority = 3,skipIfNull = true) @SerializedName("xpayNonce") private String nonce;
    public PaymentNonceResponse(String httpMessage, String statusCode, String operationId, String nonce, String htmlFromApi) {
        super(httpMessage, statusCode, operationId, htmlFromApi);
        this.nonce=nonce;
    }
    public String getHtmlFromApi() {
        return htmlFromApi;
    }
    public String getNonce() {
        return nonce;
    }
}
