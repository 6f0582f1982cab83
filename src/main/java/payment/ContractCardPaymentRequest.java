/*
 * Combines a contract charge with raw card data. Contract number, transaction code, amount,
 * currency and the card's number, security code and expiry carry ApiParamField priorities 2 to 8.
 * Group code, contract expiry, mail, description and tax code are serialized without one. The
 * constructor copies every value once and turns the contract expiry Date into a text field, and
 * the getters only return the stored values.
 */
package payment;

import java.text.SimpleDateFormat;
import java.util.Date;

import api.ApiRequest;
import annotation.ApiParamField;
import com.google.gson.annotations.SerializedName;
import card.CardData;

public class ContractCardPaymentRequest extends ApiRequest {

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
     * Numero carta
     */
    @ApiParamField(priority = 6) @SerializedName("pan")
    private String pan;

    /**
     * Priority 8 comes after the security code's 7, so for these two fields the priority order
     * differs from the declaration order.
     */
    @ApiParamField(priority = 8) @SerializedName("scadenza")
    private String expire;
    @ApiParamField(priority = 7) @SerializedName("cvv")
    private String cvc;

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
     * Needs a non-null card and contract expiry: the card getters and the date formatter are
     * called unconditionally, so a null for either throws.
     */
    public ContractCardPaymentRequest(String apiKey, String nContract, String groupCode, String codTrans, long amount,
                                      int currency, CardData card, Date contractExpires, String email, String description,
                                      String taxCode) {
        super(apiKey);
        this.nContract = nContract;
        this.groupCode = groupCode;
        this.codTrans = codTrans;
        this.amount = amount;
        this.currency = currency;
        this.pan = card.getPan();
        this.expire = card.getExpiry();
        this.cvc = card.getCvc();
        // A new SimpleDateFormat on each call avoids sharing that class, which is not thread-safe.
        // It formats in the JVM default time zone, so the same instant can give a different day on
        // hosts in other zones.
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
