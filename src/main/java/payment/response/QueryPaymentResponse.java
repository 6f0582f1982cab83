/*
 * Maps a payment query result, with mac kept by SignedResponse, and judges it valid only while
 * result holds "OK". invalidateResponse overwrites result to force a failure, and error is
 * attached separately through setError. Seven fields carry ApiParamField priorities 1 to 7 in
 * declaration order. Brand, alias, extraParameters and error have no SerializedName, so Gson reads
 * them under their Java names.
 */
package payment.response;

import annotation.ApiParamField;
import card.ApiError;
import java.util.HashMap;
import com.google.gson.annotations.SerializedName;

/**
 * A class which represent the response to a QueryPayment requests.
 */
public class QueryPaymentResponse extends SignedResponse {

    @ApiParamField(priority = 1)
    @SerializedName("codTrans")
    private String codTrans;
    @ApiParamField(priority = 2)
    @SerializedName("esito")
    private String result;
    /**
     * This field is a long, so the JSON value must parse as a whole number. By contrast,
     * ExtendedPaymentResponse keeps its amount as a String.
     */
    @ApiParamField(priority = 3)
    @SerializedName("importo")
    private long amount;
    @ApiParamField(priority = 4)
    @SerializedName("divisa")
    private String currency;
    @ApiParamField(priority = 5)
    @SerializedName("data")
    private String date;
    @ApiParamField(priority = 6)
    @SerializedName("orario")
    private String time;
    @ApiParamField(priority = 7)
    @SerializedName("codAut")
    private String codAuth;
    private String brand;
    private String alias;
    private HashMap<String, String> extraParameters;
    /**
     * The constructor never sets this. It stays null until setError runs or Gson finds an "error"
     * key.
     */
    private ApiError error;

    /**
     * The parameter order differs from the field order: alias comes first and mac sixth, so
     * positional calls must follow this list.
     */
    public QueryPaymentResponse(String alias,
                                long amount,
                                String codTrans,
                                String currency,
                                String brand,
                                String mac,
                                String result,
                                String date,
                                String time,
                                String codAuth,
                                HashMap<String, String> extraParameters) {
        super(mac);
        this.alias = alias;
        this.amount = amount;
        this.codTrans = codTrans;
        this.currency = currency;
        this.brand = brand;
        this.result = result;
        this.date = date;
        this.time = time;
        this.codAuth = codAuth;
        this.extraParameters = extraParameters;
    }

    public String getAlias() {
        return alias;
    }

    public long getAmount() {
        return amount;
    }

    public String getBrand() {
        return brand;
    }

    public String getCodAuth() {
        return codAuth;
    }

    public String getCodTrans() {
        return codTrans;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDate() {
        return date;
    }

    public ApiError getError() {
        return error;
    }

    public HashMap<String, String> getExtraParameters() {
        return extraParameters;
    }

    public String getResult() {
        return result;
    }

    public String getTime() {
        return time;
    }

    /**
     * Makes isValid return false from now on. The previous result value is lost.
     */
    public void invalidateResponse() {
        this.result = "KO";
    }

    /**
     * This is an exact, case-sensitive match, so null, "ok" and "KO" all give false. Calling
     * equals on the literal keeps a null result from throwing.
     */
    public boolean isValid() {
        return "OK".equals(this.result);
    }

    /**
     * This setter does not change result, so a response can carry an error and still be valid.
     */
    public void setError(ApiError error) {
        this.error = error;
    }
}
