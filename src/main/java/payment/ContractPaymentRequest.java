/*
 * Charges against a contract using a nonce rather than card data. Contract number, transaction
 * code, amount and currency hold priorities 2 to 5, as in ContractCardPaymentRequest. The nonce
 * takes priority 6, the slot held there by the card number. Group code, contract expiry, mail,
 * description and tax code carry no priority.
 */
package payment;

import java.text.SimpleDateFormat;
import java.util.Date;

import api.ApiRequest;
import annotation.ApiParamField;
import com.google.gson.annotations.SerializedName;

public class ContractPaymentRequest extends ApiRequest {

    @ApiParamField(priority = 2) @SerializedName("numeroContratto")
    private String nContract;

    @SerializedName("codiceGruppo")
    private String groupCode;

    @ApiParamField(priority = 3) @SerializedName("codiceTransazione")
    private String codTrans;

    @ApiParamField(priority = 4) @SerializedName("importo")
    private long amount;

    @ApiParamField(priority = 5) @SerializedName("divisa")
    private int currency;

    /**
     * This is the last prioritized field; nothing in this class uses priority 7 or 8.
     */
    @ApiParamField(priority = 6) @SerializedName("xpayNonce")
    private String nonce;

    /**
     * Formato: dd/MM/yyyy
     */
    @SerializedName("scadenzaContratto")
    private String contractExpires;

    @SerializedName("mail")
    private String email;

    @SerializedName("descrizione")
    private String description;

    @SerializedName("codiceFiscale")
    private String taxCode;


    /**
     * Amount and currency are stored unchecked, and a null contract expiry throws when formatted.
     * The nonce and the other strings are stored as given, null included.
     */
    public ContractPaymentRequest(String apiKey, String nContract, String groupCode, String codTrans, long amount,
                                  int currency, String nonce, Date contractExpires, String email, String description,
                                  String taxCode) {
        super(apiKey);
        this.nContract = nContract;
        this.groupCode = groupCode;
        this.codTrans = codTrans;
        this.amount = amount;
        this.currency = currency;
        this.nonce = nonce;
        // Formatting uses the JVM default time zone, so the stored day can differ from the UTC day
        // for the same Date.
        this.contractExpires = new SimpleDateFormat("dd/MM/yyyy").format(
                contractExpires);
        this.email = email;
        this.description = description;
        this.taxCode = taxCode;
    }

    public long getAmount() {
        return amount;
    }

    public String getCodTrans() {
        return codTrans;
    }

    public String getContractExpires() {
        return contractExpires;
    }

    public int getCurrency() {
        return currency;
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
