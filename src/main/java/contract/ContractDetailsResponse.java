package contract;

import api.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * This class represents a function call API result wrapping a contract list of details.
 */
public class ContractDetailsResponse extends BaseResponse {

    @SerializedName("contratti")
    private ContractDetail[] contractDetails;

    /**
     * The constructor never sets contractDetails, so a constructed instance returns null here.
     */
    public ContractDetailsResponse(String mac, String errorCode, String errorMessage, String resultDescription) {
        super(mac, errorCode, errorMessage, resultDescription);
    }

    /**
     * The internal array is returned, so edits to it change this response.
     */
    public ContractDetail[] getContractDetails() {
        return contractDetails;
    }

}
