package contract;

import api.BaseResponse;

/**
 * This class wraps the result of a contract search.
 */
public final class ContractSearchResult extends BaseResponse {

    /**
     * Adds no fields; all state comes from the four BaseResponse constructor arguments.
     */
    public ContractSearchResult(String mac, String errorCode, String errorMessage, String resultDescription) {
        super(mac, errorCode, errorMessage, resultDescription);
    }

}
