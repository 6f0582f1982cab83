package contract;

import api.BaseResponse;

/**
 * This class wraps the result of a contract status call.
 */
public final class ContractStatusResult extends BaseResponse {

    /**
     * Adds no fields; all state comes from the four BaseResponse constructor arguments.
     */
    public ContractStatusResult(String mac, String errorCode, String errorMessage, String resultDescription) {
        super(mac, errorCode, errorMessage, resultDescription);
    }

}
