/*
 * Holds one operation entry, as a plain Gson-mapped value object whose class-level @Getter exposes
 * every field except amount, which has its own double getter.
 */
package app.payment;

import lombok.Getter;
import com.google.gson.annotations.SerializedName;

@Getter
public class OperationDetail
{
    private static final String DATA_OPERAZIONE_KEY = "dataOperazione";
    private static final String AMOUNT_KEY = "importo";
    private static final String TIPO_OPERAZIONE_KEY = "tipoOperazione";
    private static final String CURRENCY_KEY = "divisa";
    private static final String STATUS_KEY = "stato";
    private static final String USER_KEY = "utente";

    @SerializedName(DATA_OPERAZIONE_KEY)
    private String creationDate;
    @SerializedName(AMOUNT_KEY)
    private long amount;
    @SerializedName(TIPO_OPERAZIONE_KEY)
    private String operationType;
    @SerializedName(CURRENCY_KEY)
    private String currency;
    @SerializedName(STATUS_KEY)
    private String status;
    @SerializedName(USER_KEY)
    private String user;

    /**
     * Argument order (operationType, amount, currency, status, creationDate, user) differs from
     * field order, so callers must follow this signature, not the declarations.
     */
    public OperationDetail(String operationType, long amount, String currency, String status, String creationDate, String user){
        this.creationDate = creationDate;
        this.amount = amount;
        this.operationType = operationType;
        this.currency = currency;
        this.status = status;
        this.user = user;
    }

    /**
     * Defining getAmount stops Lombok from generating its long getter; the stored long widens to
     * double, so 1250 returns 1250.0.
     */
    public double getAmount()
    {
        return this.amount;
    }
}
