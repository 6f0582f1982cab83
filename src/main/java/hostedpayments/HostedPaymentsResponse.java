package hostedpayments;

import annotation.ApiParamField;
import api.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the Hosted Payments nonce call: the nonce, or the 3-D Secure page to show first.
 */
public class HostedPaymentsResponse extends BaseResponse {
    @SerializedName("html")
    private String htmlFromApi;

    @ApiParamField(priority = 3, skipIfNull = true)
    @SerializedName("xpayNonce")
    private String nonce;

    public HostedPaymentsResponse(String result, String operationId, String timeStamp, String nonce, String mac) {
        super(result, operationId, timeStamp, mac);
        this.nonce = nonce;
    }

    public String getHtmlFromApi() {
        return htmlFromApi;
    }

    public String getNonce() {
        return nonce;
    }
}
