/*
 * Holds transaction summary data read from JSON: ten string fields, each bound by Gson to an
 * Italian-named key and exposed through a read-only getter. The constructor hands only its four
 * arguments to BaseResponse, so every summary field starts null.
 */
package xpay.response;

import api.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class TransactionSummary extends BaseResponse {

    /**
     * The summary fields are not assigned here; only deserialization gives them values.
     */
    public TransactionSummary(String codAzienda, String provincia, String operazione, String profilo) {
        super(codAzienda, provincia, operazione, profilo);
    }

    @SerializedName("codiceAutorizzazione")
    private String authCode;

    @SerializedName("brand")
    private String brand;

    @SerializedName("codiceConvenzione")
    private String convCode;

    @SerializedName("nazione")
    private String country;

    /**
     * Date and time are kept as two unparsed strings from "data" and "ora", with no format check
     * in this class.
     */
    @SerializedName("data")
    private String date;

    @SerializedName("ppo")
    private String ppo;

    @SerializedName("tipoProdotto")
    private String productType;

    @SerializedName("regione")
    private String region;

    @SerializedName("ora")
    private String time;

    @SerializedName("tipoTransazione")
    private String transactionType;

    /**
     * There are no setters; if the JSON lacks a key, the getter for it returns null.
     */
    public String getAuthCode() {
        return authCode;
    }

    public String getBrand() {
        return brand;
    }

    public String getConvCode() {
        return convCode;
    }

    public String getCountry() {
        return country;
    }

    public String getDate() {
        return date;
    }

    public String getPpo() {
        return ppo;
    }

    public String getProductType() {
        return productType;
    }

    public String getRegion() {
        return region;
    }

    public String getTime() {
        return time;
    }

    public String getTransactionType() {
        return transactionType;
    }
}
