package error;

import java.util.HashMap;

import api.BaseResponse;
import card.ApiError;

/**
 * An XPay error outcome: the answer's outcome, operation id, time stamp and MAC with its error,
 * plus the parameters of an error page that have no field of their own.
 */
public class ApiErrorResponse extends BaseResponse {
    private HashMap<String, String> extraParameters;

    public ApiErrorResponse(ApiError error) {
        this(null, null, null, null, error);
    }

    public ApiErrorResponse(String result, String operationId, String timeStamp, String mac, ApiError error) {
        this(result, operationId, timeStamp, mac, error, new HashMap<>());
    }

    public ApiErrorResponse(String result, String operationId, String timeStamp, String mac, ApiError error,
                            HashMap<String, String> extraParameters) {
        super(result, operationId, timeStamp, mac);
        setError(error);
        this.extraParameters = extraParameters;
    }

    public HashMap<String, String> getExtraParameters() {
        return extraParameters;
    }
}
