package contract;

import api.BaseResponse;

/**
 * This class wraps the result of a contract detail call.
 */
public final class ContractDetailResult extends BaseResponse {

    /**
     * Adds no fields; all state comes from the four BaseResponse constructor arguments.
     */
    public ContractDetailResult(String mac, String errorCode, String errorMessage, String resultDescription) {
        super(mac, errorCode, errorMessage, resultDescription);
    }

}
