package app.payment2;

import params.ApiParamField;
import api.BaseResponse;
import serialization.ApiNameField;

public class PaymentNonceResponse extends BaseResponse {
    @ApiNameField("html")  private String htmlFromApi;
    /**
     * Sent as xpayNonce and marked skipIfNull for null values.
     */
    @ApiParamField(priority = 3,skipIfNull = true) @ApiNameField("xpayNonce") private String nonce;
    /**
     * The html argument is passed to the base class as the body; only nonce is assigned here.
     */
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
