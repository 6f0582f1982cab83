package payment.model;

import base.BaseResponse;
import serialization.ApiNameField;

/**
 * Same keys and fields as PaymentDetails; keep the two in step when a key changes.
 */
public class PaymentSummary extends BaseResponse{

    /**
     * Nothing here assigns these fields, so getters return null until they are filled from outside
     * by key.
     */
    @ApiNameField("codiceAutorizzazione")
    private String authCode;

    @ApiNameField("brand")
    private String brand;

    @ApiNameField("codiceConvenzione")
    private String convCode;

    @ApiNameField("nazione")
    private String country;

    @ApiNameField("data")
    private String date;

    @ApiNameField("ppo")
    private String ppo;

    @ApiNameField("tipoProdotto")
    private String productType;

    @ApiNameField("regione")
    private String region;

    @ApiNameField("ora")
    private String time;

    @ApiNameField("tipoTransazione")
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

    /**
     * date and time are kept as separate raw strings with no parsing, unlike
     * SecurePaymentData.getDate.
     */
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
