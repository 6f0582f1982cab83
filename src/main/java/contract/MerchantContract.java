/*
 * Holds the three strings that identify a merchant contract, each bound to a JSON key.
 * ContractsResponse reads an array of these, and ContractDetail extends this class.
 */
package contract;

import com.google.gson.annotations.SerializedName;

/**
 * This class represents fields of a Merchant contract.
 */
public class MerchantContract {

    @SerializedName("numeroMerchant")
    private String nMerchant;
    @SerializedName("numeroContratto")
    private String nContract;
    @SerializedName("codiceGruppo")
    private String groupCode;

    /**
     * Fields are set only here and have no setters.
     */
    public MerchantContract(String nMerchant, String nContract, String groupCode) {
        this.nMerchant = nMerchant;
        this.nContract = nContract;
        this.groupCode = groupCode;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public String getNContract() {
        return nContract;
    }

    public String getNMerchant() {
        return nMerchant;
    }

}
