package payment;

import java.text.SimpleDateFormat;
import java.util.Date;

import api.ApiRequest;
import param.ApiParamField;
import naming.ApiNameField;
import card.CardData;

/**
 * Registers card data against a contract, with no amount, currency or transaction code. Only pan,
 * scadenza and cvv carry priorities, 2 to 4 in declaration order.
 */
public class ContractCardRegistrationRequest extends ApiRequest {

    @ApiParamField(priority = 2) @ApiNameField("pan")
    private String pan;

    @ApiParamField(priority = 3) @ApiNameField("scadenza")
    private String expire;

    @ApiParamField(priority = 4) @ApiNameField("cvv")
    private String cvc;


    @ApiNameField("numeroContratto")
    private String nContract;

    @ApiNameField("codiceGruppo")
    private String groupCode;


    /**
     * Formato: dd/MM/yyyy
     */
    @ApiNameField("scadenzaContratto")
    private String contractExpire;

    @ApiNameField("mail")
    private String email;

    @ApiNameField("descrizione")
    private String description;

    @ApiNameField("codiceFiscale")
    private String taxCode;

    public ContractCardRegistrationRequest(String apiKey, CardData card, String nContract, String groupCode, Date contractExpire, String email,
                                           String description, String taxCode) {
        super(apiKey);
        // A null card throws NullPointerException here, before any contract field is set.
        this.pan = card.getPan();
        this.expire = card.getExpiry();
        this.cvc = card.getCvc();
        this.nContract = nContract;
        this.groupCode = groupCode;
        // A new formatter is built per call because SimpleDateFormat is not thread-safe. A null
        // date throws NullPointerException, and the default time zone applies.
        this.contractExpire = new SimpleDateFormat("dd/MM/yyyy").format(contractExpire);
        this.email = email;
        this.description = description;
        this.taxCode = taxCode;
    }


    public String getContractExpire() {
        return contractExpire;
    }

    public String getCvc() {
        return cvc;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public String getExpire() {
        return expire;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public String getNContract() {
        return nContract;
    }

    public String getPan() {
        return pan;
    }

    public String getTaxCode() {
        return taxCode;
    }
}
