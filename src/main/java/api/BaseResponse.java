/*
 * Gson fills these fields from the wire names, or the constructor sets four of them; callers read
 * them only through getters, and the error alone can be replaced afterwards.
 */
package api;

import com.google.gson.annotations.SerializedName;

import card.ApiError;

/**
 * Common part of the XPay server answers: outcome, operation id, time stamp, MAC and, on failure,
 * the error.
 */
public class BaseResponse {
    @SerializedName("esito")
    private String result;

    @SerializedName("idOperazione")
    private String operationId;

    @SerializedName("timeStamp")
    private String timeStamp;

    @SerializedName("mac")
    private String mac;

    /**
     * The constructor never sets this, so it stays null unless Gson finds errore or setError runs.
     */
    @SerializedName("errore")
    private ApiError error;

    public BaseResponse(String result, String operationId, String timeStamp, String mac) {
        this.result = result;
        this.operationId = operationId;
        this.timeStamp = timeStamp;
        this.mac = mac;
    }

    public String getResult() {
        return result;
    }

    public String getOperationId() {
        return operationId;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getMac() {
        return mac;
    }

    /**
     * Case-sensitive: "ok" or a null result is a failure, and putting the constant first keeps a
     * null result from throwing.
     */
    public boolean isSuccess() {
        return "OK".equals(result);
    }

    public ApiError getError() {
        return error;
    }

    public void setError(ApiError error) {
        this.error = error;
    }
}
