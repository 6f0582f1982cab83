/*
 * Holds payment transaction details that Gson deserializes from a response, with each JSON key
 * mapped through @SerializedName to a private String field. The four constructor arguments go
 * straight to BaseResponse. Nothing in this class assigns the detail fields, so they stay null
 * unless Gson fills them.
 */
package payment.model;

import api.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class PaymentDetails extends BaseResponse{

    @SerializedName("codiceAutorizzazione")
    private String authCode;

    @SerializedName("brand")
    private String brand;

    @SerializedName("codiceConvenzione")
    private String convCode;

    @SerializedName("nazione")
    private String country;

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
     * Leaves every detail field null, so an instance built only through this constructor returns
     * null from all ten getters.
     */
    public PaymentDetails(String uid, String timestamp, String esito, String errore){
        super(uid, timestamp, esito, errore);
    }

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
