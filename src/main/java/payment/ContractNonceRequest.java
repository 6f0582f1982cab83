/*
 * Ties a nonce string to a contract in place of raw card data. Only the nonce carries an
 * ApiParamField priority, at 2. The remaining contract details are serialized under their Gson
 * keys without one.
 */
package payment;

import java.text.SimpleDateFormat;
import java.util.Date;

import api.ApiRequest;
import annotation.ApiParamField;
import com.google.gson.annotations.SerializedName;

public class ContractNonceRequest extends ApiRequest {

    @ApiParamField(priority = 2) @SerializedName("xpayNonce")
    private String nonce;

    @SerializedName("numeroContratto")
    private String nContract;

    @SerializedName("codiceGruppo")
    private String groupCode;
    /**
     * Formato: dd/MM/yyyy
     */
    @SerializedName("scadenzaContratto")
    private String contractExpire;

    @SerializedName("mail")
    private String email;

    @SerializedName("descrizione")
    private String description;

    @SerializedName("codiceFiscale")
    private String taxCode;


    /**
     * No card is involved, so of the arguments handled here only the contract expiry Date throws
     * on null, when it is formatted as dd/MM/yyyy in the JVM default time zone. The other values
     * are stored as given.
     */
    public ContractNonceRequest(String apiKey, String nonce, String nContract, String groupCode, Date contractExpire, String email,
                                String description, String taxCode) {
        super(apiKey);
        this.nonce = nonce;
        this.nContract = nContract;
        this.groupCode = groupCode;
        this.contractExpire = new SimpleDateFormat("dd/MM/yyyy").format(contractExpire);
        this.email = email;
        this.description = description;
        this.taxCode = taxCode;
    }

    public String getContractExpire() {
        return contractExpire;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public String getNContract() {
        return nContract;
    }

    public String getNonce() {
        return nonce;
    }

    public String getTaxCode() {
        return taxCode;
    }

}
