package xpay.response;

import api.BaseResponse;
import naming.ApiNameField;

/**
 * Read-only transaction data. The constructor sets none of these fields and there are no setters,
 * so every getter returns null until the fields are filled from outside.
 */
public class TransactionDetails extends BaseResponse {

    public TransactionDetails(String codAzienda, String provincia, String operazione, String profilo) {
        super(codAzienda, provincia, operazione, profilo);
    }

    /**
     * Each field is bound to the API name in its annotation, not to its Java name. For example,
     * "data" fills date and "ora" fills time.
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
