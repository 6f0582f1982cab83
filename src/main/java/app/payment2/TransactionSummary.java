package app.payment2;

import api.BaseResponse;
import serialization.ApiNameField;

public class TransactionSummary extends BaseResponse {
    @ApiNameField("codiceAutorizzazione") private String authCode;
    @ApiNameField("brand") private String brand;
    @ApiNameField("codiceConvenzione") private String convCode;
    @ApiNameField("nazione") private String country;
    /**
     * Date and time arrive as separate strings under data and ora and are not parsed here.
     */
    @ApiNameField("data") private String date;
    @ApiNameField("ppo") private String ppo;
    @ApiNameField("tipoProdotto") private String productType;
    @ApiNameField("regione") private String region;
    @ApiNameField("ora") private String time;
    @ApiNameField("tipoTransazione") private String transactionType;

    public TransactionSummary(String httpMessage, String statusCode, String operationId, String messageBody) {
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
