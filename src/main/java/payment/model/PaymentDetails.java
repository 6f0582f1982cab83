package payment.model;

import base.BaseResponse;
import serialization.ApiNameField;

public class PaymentDetails extends BaseResponse{

    /**
     * Nothing in this class assigns these fields, so each getter returns null until the field is
     * filled from outside.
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

    /**
     * Only the four shared values reach BaseResponse; the fields below stay unset here.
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
