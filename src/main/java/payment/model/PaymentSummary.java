/*
 * Holds the same ten Gson-mapped String fields, under the same JSON keys, as PaymentDetails, with
 * the four constructor arguments passed to BaseResponse. The getters return the raw stored strings
 * without conversion.
 */
package payment.model;

import api.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class PaymentSummary extends BaseResponse{

    @SerializedName("codiceAutorizzazione")
    private String authCode;

    @SerializedName("brand")
    private String brand;

    @SerializedName("codiceConvenzione")
    private String convCode;

    @SerializedName("nazione")
    private String country;

    /**
     * The date and time arrive as separate raw strings and are returned unparsed, unlike
     * SecurePaymentData, which parses its date.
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

    public PaymentSummary(String uid, String timestamp, String esito, String errore){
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
