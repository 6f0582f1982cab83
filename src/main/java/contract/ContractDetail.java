/*
 * Holds one contract's detail record: the merchant number, contract number and group code kept by
 * MerchantContract, plus six more strings. Each field is bound through Gson's SerializedName to a
 * JSON key, so Gson can fill both the inherited and the added fields when it reads an array of
 * these for ContractDetailsResponse.
 */
package contract;

import com.google.gson.annotations.SerializedName;

/**
 * This class represents the details of a Merchant contract.
 */
public class ContractDetail extends MerchantContract {

    /**
     * The Java names differ from the JSON keys. Renaming a field is harmless, but changing a
     * SerializedName value changes which key is read.
     */
    @SerializedName("dataAttivazione")
    private String dActivation;
    @SerializedName("codiceTransazione")
    private String codTrans;
    @SerializedName("codiceFiscale")
    private String taxCode;
    @SerializedName("hashPan")
    private String hashPan;
    @SerializedName("tipoCarta")
    private String cardType;
    @SerializedName("statoPrimoPag")
    private String statusFirstPayment;

    public ContractDetail(String nMerchant,
                          String nContract,
                          String groupCode,
                          String dActivation,
                          String codTrans,
                          String taxCode,
                          String hashPan,
                          String cardType,
                          String statusFirstPayment) {
        // The three identifiers are stored by the superclass and are read through its getters, so
        // this class has no fields for them.
        super(nMerchant, nContract, groupCode);
        this.dActivation = dActivation;
        this.codTrans = codTrans;
        this.taxCode = taxCode;
        this.hashPan = hashPan;
        this.cardType = cardType;
        this.statusFirstPayment = statusFirstPayment;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCodTrans() {
        return codTrans;
    }

    public String getDActivation() {
        return dActivation;
    }

    public String getHashPan() {
        return hashPan;
    }

    public String getStatusFirstPayment() {
        return statusFirstPayment;
    }

    public String getTaxCode() {
        return taxCode;
    }

}
