/*
 * Registers card data under a contract without any amount. The card's number, expiry and security
 * code carry ApiParamField priorities 2 to 4. The contract fields are serialized under their Gson
 * keys without a priority. All values are set once in the constructor and exposed through getters.
 */
package payment;

import java.text.SimpleDateFormat;
import java.util.Date;

import api.ApiRequest;
import annotation.ApiParamField;
import com.google.gson.annotations.SerializedName;
import card.CardData;

public class ContractCardRegistrationRequest extends ApiRequest {

    @ApiParamField(priority = 2) @SerializedName("pan")
    private String pan;

    @ApiParamField(priority = 3) @SerializedName("scadenza")
    private String expire;

    @ApiParamField(priority = 4) @SerializedName("cvv")
    private String cvc;


    /**
     * Unlike in the contract payment requests, the contract number here has no priority.
     */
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
     * A null card or contract expiry throws. The expiry is formatted with the day, month and year
     * pattern noted on the field, in the JVM default time zone.
     */
    public ContractCardRegistrationRequest(String apiKey, CardData card, String nContract, String groupCode, Date contractExpire, String email,
                                           String description, String taxCode) {
        super(apiKey);
        this.pan = card.getPan();
        this.expire = card.getExpiry();
        this.cvc = card.getCvc();
        this.nContract = nContract;
        this.groupCode = groupCode;
        // A fresh formatter on each call keeps this free of shared SimpleDateFormat state.
        this.contractExpire = new SimpleDateFormat("dd/MM/yyyy").format(contractExpire);
        this.email = email;
        this.description = description;
        this.taxCode = taxCode;
    }


    public String getContractExpire() {
        return contractExpire;
    }

    public String getCvc() {
        return cvc;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public String getExpire() {
        return expire;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public String getNContract() {
        return nContract;
    }

    public String getPan() {
        return pan;
    }

    public String getTaxCode() {
        return taxCode;
    }
}
