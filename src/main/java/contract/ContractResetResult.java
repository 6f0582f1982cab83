package contract;

import api.BaseResponse;

/**
 * This class wraps the result of a contract reset.
 */
public final class ContractResetResult extends BaseResponse {

    public ContractResetResult(String mac, String errorCode, String errorMessage, String resultDescription) {
        super(mac, errorCode, errorMessage, resultDescription);
    }

}
