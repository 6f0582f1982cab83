package contract;

import api.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * This class represents a function call API result with a list of contracts.
 */
public class ContractsResponse extends BaseResponse {

    @SerializedName("contratti")
    private MerchantContract[] contracts;

    /**
     * The constructor never sets contracts, so a constructed instance returns null here.
     */
    public ContractsResponse(String mac, String errorCode, String errorMessage, String resultDescription) {
        super(mac, errorCode, errorMessage, resultDescription);
    }

    /**
     * The internal array is returned, so edits to it change this response.
     */
    public MerchantContract[] getContracts() {
        return contracts;
    }

}
