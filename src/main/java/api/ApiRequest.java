package api;

import annotation.ApiParamField;
import com.google.gson.annotations.SerializedName;

/**
 * Common base of the XPay server requests: the terminal alias (sent as apiKey), the creation
 * time stamp and the MAC that ApiRequestUtils computes from the ApiParamField fields.
 */
public abstract class ApiRequest {
    @ApiParamField(priority = 1)
    @SerializedName("apiKey")
    private String alias;

    @ApiParamField(priority = 100000)
    @SerializedName("timeStamp")
    private String timeStamp;

    @SerializedName("mac")
    private String mac;

    @SerializedName("clientType")
    private String clientType;

    public ApiRequest(String alias) {
        this.alias = alias;
        this.timeStamp = String.valueOf(System.currentTimeMillis());
    }

    public String getAlias() {
        return alias;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }
}
