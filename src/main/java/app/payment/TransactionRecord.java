/*
 * Models a transaction row that Gson fills from a payload through the @SerializedName keys
 * declared below, or that code builds through the constructor. Lombok's class-level @Getter
 * creates getters for the instance fields; amount is the exception, served by a hand-written
 * getter that returns a double. The details array links each record to TransactionSummary objects,
 * which in turn hold OperationDetail arrays, so one record can carry a three-level tree of
 * entries.
 */
package app.payment;

import lombok.Getter;
import com.google.gson.annotations.SerializedName;

/**
 * One report row mapped by SerializedName keys; details nests TransactionSummary entries, each with
 * its own operations.
 */
@Getter
public class TransactionRecord
{
    /**
     * Wire key names for Gson; PANTIPOKEY feeds productType and OPERAZIONE_KEY feeds
     * operationType, so the constant names do not always match the field they fill.
     */
    private static final String PANTIPOKEY = "tipoProdotto";
    private static final String CODTRANS_KEY = "codiceTransazione";
    private static final String BRAND_KEY = "brand";
    private static final String COUNTRY_KEY = "nazione";
    private static final String NMERCHANT_KEY = "numeroMerchant";
    private static final String TIPOSERVIZIO_KEY = "tipoServizio";
    private static final String PAN_KEY = "pan";
    private static final String OPERAZIONE_KEY = "tipoTransazione";
    private static final String IMPORTO_KEY = "importo";
    private static final String DIVISA_KEY = "divisa";
    private static final String TIPOPAGAMENTO_KEY = "tipoPagamento";
    private static final String AUTHCODE_KEY = "codiceAutorizzazione";
    private static final String DATATRANSAZIONE_KEY = "dataTransazione";
    private static final String DATAOPERAZIONE_KEY = "dataOperazione";
    private static final String PARAMETRI_KEY = "parametri";
    private static final String STATO_KEY = "stato";
    private static final String NOME_KEY = "nome";
    private static final String COGNOME_KEY = "cognome";
    private static final String MAIL_KEY = "mail";
    private static final String DETTAGLIO_KEY = "dettaglio";

    @SerializedName(NMERCHANT_KEY)
    @Getter
    private String nMerchant;
    @SerializedName(CODTRANS_KEY)
    @Getter
    private String codTrans;
    @SerializedName(PARAMETRI_KEY)
    @Getter
    private String parameters;
    @SerializedName(STATO_KEY)
    @Getter
    private String status;
    @SerializedName(IMPORTO_KEY)
    private long amount;

    @SerializedName(PAN_KEY)
    @Getter
    private String pan;
    @SerializedName(DIVISA_KEY)
    @Getter
    private String currency;
    @SerializedName(AUTHCODE_KEY)
    @Getter
    private String authCode;
    @SerializedName(TIPOPAGAMENTO_KEY)
    @Getter
    private String paymentType;
    @SerializedName(OPERAZIONE_KEY)
    @Getter
    private String operationType;
    @SerializedName(TIPOSERVIZIO_KEY)
    @Getter
    private String serviceType;
    @SerializedName(PANTIPOKEY)
    @Getter
    private String productType;
    @SerializedName(BRAND_KEY)
    @Getter
    private String brand;
    @SerializedName(COUNTRY_KEY)
    @Getter
    private String country;
    @SerializedName(DATATRANSAZIONE_KEY)
    @Getter
    private String transactionDate;
    @SerializedName(DATAOPERAZIONE_KEY)
    @Getter
    private String operationDate;
    @SerializedName(NOME_KEY)
    @Getter
    private String name;
    @SerializedName(COGNOME_KEY)
    @Getter
    private String surname;
    @SerializedName(MAIL_KEY)
    @Getter
    private String email;
    /**
     * Nested summaries from the dettaglio key; null when the payload omits it or the constructor
     * receives null.
     */
    @SerializedName(DETTAGLIO_KEY)
    @Getter
    private TransactionSummary[] details;

    /**
     * Parameter order differs from field order, and codtrans and mail are stored in codTrans and
     * email; arguments are kept as passed with no checks, so nulls stay null.
     */
    public TransactionRecord(String nMerchant, String codtrans,
                             long amount,
                             String currency,
                             String authCode,
                             String brand,
                             String paymentType,
                             String operationType,
                             String country,
                             String productType,
                             String pan,
                             String parameters,
                             String status,
                             String transactionDate,
                             String operationDate,
                             String serviceType,
                             String name,
                             String surname,
                             String mail,
                             TransactionSummary[] details)
    {
        this.nMerchant = nMerchant;
        this.codTrans = codtrans;
        this.parameters = parameters;
        this.amount = amount;
        this.pan = pan;
        this.status = status;
        this.currency = currency;
        this.authCode = authCode;
        this.paymentType = paymentType;
        this.transactionDate = transactionDate;
        this.operationDate = operationDate;
        this.operationType = operationType;
        this.serviceType = serviceType;
        this.productType = productType;
        this.brand = brand;
        this.country = country;
        this.name = name;
        this.surname = surname;
        this.email = mail;
        this.details = details;
    }

    /**
     * Returns the long amount widened to double, so 4599 becomes 4599.0; callers expecting a long
     * must cast back.
     */
    public double getAmount()
    {
        return this.amount;
    }


}
