/*
 * Holds one summary entry inside a TransactionRecord's details, mapped from JSON by Gson through
 * the key constants. Without a class-level @Getter, only annotated fields get Lombok getters,
 * while amount and unapprovedAmount are read solely through hand-written methods that widen them
 * to double. Its operations array holds the OperationDetail entries for this summary.
 */
package app.payment;

import lombok.Getter;
import com.google.gson.annotations.SerializedName;

public class TransactionSummary {
    private static final String AMOUNT_KEY = "importo";
    private static final String AMOUNT_UNAPPROVED_KEY = "importoRifiutato";
    private static final String SURNAME_KEY = "cognome";
    private static final String NAME_KEY = "nome";
    private static final String STATUS_KEY = "stato";
    private static final String CURRENCY_KEY = "divisa";
    private static final String EMAIL_KEY = "mail";
    private static final String OPERATIONS_KEY = "operazioni";
    private static final String COD_TRANS_KEY = "codiceTransazione";


    @SerializedName(COD_TRANS_KEY)
    @Getter
    private String codTrans;
    @SerializedName(SURNAME_KEY)
    @Getter
    private String surname;
    @SerializedName(NAME_KEY)
    @Getter
    private String name;
    @SerializedName(EMAIL_KEY)
    @Getter
    private String email;
    @SerializedName(AMOUNT_KEY)
    private long amount;
    @SerializedName(AMOUNT_UNAPPROVED_KEY)
    private long unapprovedAmount;
    @SerializedName(CURRENCY_KEY)
    @Getter
    private String currency;
    @SerializedName(STATUS_KEY)
    @Getter
    private String status;
    @SerializedName(OPERATIONS_KEY)
    @Getter
    private OperationDetail[] operations;

    /**
     * unapprovedAmount is passed before amount and both are long, so swapping them still compiles;
     * follow this order exactly.
     */
    public TransactionSummary(String name, String surname, String email, long unapprovedAmount, long amount, String currency, String status, String codTrans, OperationDetail[] operations)
    {
        this.codTrans = codTrans;
        this.name = name;
        this.surname = surname;
        this.email = email;
        this.amount = amount;
        this.unapprovedAmount = unapprovedAmount;
        this.currency = currency;
        this.status = status;
        this.operations = operations;
    }

    /**
     * Widens the long to double, e.g. 300 returns 300.0.
     */
    public double getAmount()
    {
        return this.amount;
    }
    /**
     * Same widening for the importoRifiutato value; 0 when the key is absent from the payload.
     */
    public double getUnapprovedAmount()
    {
        return this.unapprovedAmount;
    }
}
