/*
 * Presents a transaction receipt as read-only String fields. Gson fills them from Italian JSON
 * keys such as codiceConvenzione, tipoProdotto and regione, using the same mapping as
 * TransactionInfo. The getters return the stored values unchanged, with no parsing of dates, times
 * or codes.
 */
package app.payment2;

import api.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class TransactionReceipt extends BaseResponse {
    //Transaction Info
    @SerializedName("codiceAutorizzazione") private String authCode;
    @SerializedName("brand") private String brand;
    @SerializedName("codiceConvenzione") private String convCode;
    @SerializedName("nazione") private String country;
    @SerializedName("data") private String date;
    @SerializedName("ppo") private String ppo;
    @SerializedName("tipoProdotto") private String productType;
    @SerializedName("regione") private String region;
    @SerializedName("ora") private String time;
    @SerializedName("tipoTransazione") private String transactionType;


    /**
     * Only the BaseResponse values are set here; the receipt fields are left null unless Gson
     * populates them from JSON.
     */
    public TransactionReceipt(String httpMessage, String statusCode, String operationId, String messageBody) {
        super(httpMessage, statusCode, operationId, messageBody);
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
