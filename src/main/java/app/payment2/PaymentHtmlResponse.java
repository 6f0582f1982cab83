/*
 * Holds an HTML payload and a nonce. Gson fills the fields from the JSON keys html and xpayNonce,
 * while the constructor sets only the nonce and passes the HTML to BaseResponse as the message
 * body.
 */
package app.payment2;

import annotation.ApiParamField;
import api.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class PaymentHtmlResponse extends BaseResponse {
    @SerializedName("html")  private String htmlFromApi;

    /**
     * The ApiParamField settings apply to the nonce only, not to the HTML field.
     */
    @ApiParamField(priority = 3,skipIfNull = true) @SerializedName("xpayNonce") private String nonce;



    public PaymentHtmlResponse(String httpMessage, String statusCode, String operationId, String nonce, String htmlFromApi) {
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
