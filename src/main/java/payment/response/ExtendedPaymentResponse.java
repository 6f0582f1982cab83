package payment.response;

import annotation.ApiParamField;
import java.util.Date;
import java.util.HashMap;
import com.google.gson.annotations.SerializedName;

/**
 * A class which represent the response to a ExtendedPayment requests.
 */
public class ExtendedPaymentResponse extends SignedResponse {

    /**
     * merchantNumber is the field named TERMINAL_ID; the separate terminalId field carries no
     * SerializedName.
     */
    @ApiParamField(priority = 1)
    @SerializedName("TERMINAL_ID")
    private String merchantNumber;
    @ApiParamField(priority = 2)
    @SerializedName("TRANSACTION_ID")
    private String transactionId;
    @ApiParamField(priority = 3)
    @SerializedName("RESPONSE")
    private String response;
    private String authCode;
    /**
     * The same Date instance is stored and returned, so changes made through either side show in
     * the other.
     */
    private Date transactionDate;
    private String cardType;
    /**
     * Priority 5 is declared before priority 4, so declaration order differs from priority order.
     */
    @ApiParamField(priority = 5)
    @SerializedName("CURRENCY")
    private int currency;
    private String transactionType;
    /**
     * The amount stays as the received text; only getNumericAmount turns it into a number.
     */
    @ApiParamField(priority = 4)
    @SerializedName("AMOUNT")
    private String amount;
    private String region;
    private String country;
    private String productType;
    private String liabilityShift;
    private String email;
    private String language;
    private String terminalId;
    /**
     * The map is kept by reference, and getExtraParameters returns that same instance.
     */
    private HashMap<String, String> extraParameters;

    /**
     * Constructor.
     *
     * @param terminalId      The terminal identifier.
     * @param transactionId   The system identifier of the transaction.
     * @param response        The result of the transaction.
     * @param authCode        The authorization code.
     * @param transactionDate The date of the transaction.
     * @param cardType        The card type.
     * @param currency        The currency code.
     * @param transactionType The transaction type.
     * @param amount          The payment's amount.
     * @param region          The region.
     * @param country         The country.
     * @param productType     The card product type.
     * @param liabilityShift  The liability shift.
     * @param mac             The checksum.
     * @param email           The email address.
     * @param language        The language.
     * @param merchantNumber  Code of the merchant.
     * @param extraParameters The extra parameters list.
     */
    public ExtendedPaymentResponse(String terminalId,
                                   String transactionId,
                                   String response,
                                   String authCode,
                                   Date transactionDate,
                                   String cardType,
                                   int currency,
                                   String transactionType,
                                   String amount,
                                   String region,
                                   String country,
                                   String productType,
                                   String liabilityShift,
                                   String mac,
                                   String email,
                                   String language,
                                   String merchantNumber,
                                   HashMap<String, String> extraParameters) {
        super(mac);
        this.terminalId = terminalId;
        this.transactionId = transactionId;
        this.response = response;
        this.authCode = authCode;
        this.transactionDate = transactionDate;
        this.cardType = cardType;
        this.currency = currency;
        this.transactionType = transactionType;
        this.amount = amount;
        this.region = region;
        this.country = country;
        this.productType = productType;
        this.liabilityShift = liabilityShift;
        this.email = email;
        this.language = language;
        this.merchantNumber = merchantNumber;
        this.extraParameters = extraParameters;
    }

    public String getAmount() {
        return amount;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCountry() {
        return country;
    }

    public int getCurrency() {
        return currency;
    }

    public String getEmail() {
        return email;
    }

    public HashMap<String, String> getExtraParameters() {
        return extraParameters;
    }

    public String getLanguage() {
        return language;
    }

    public String getLiabilityShift() {
        return liabilityShift;
    }

    public String getMerchantNumber() {
        return merchantNumber;
    }

    /**
     * Long.parseLong throws NumberFormatException on null, empty, signed-decimal or out-of-range
     * text, e.g. "1050" gives 1050 but "10.50" fails.
     */
    public long getNumericAmount() {
        return Long.parseLong(amount);
    }

    public String getProductType() {
        return productType;
    }

    public String getRegion() {
        return region;
    }

    public String getResponse() {
        return response;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public Date getTransactionDate() {
        return transactionDate;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTransactionType() {
        return transactionType;
    }

}
