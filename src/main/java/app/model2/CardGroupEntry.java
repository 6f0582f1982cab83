package app.model2;

import app.api.ApiRequest;
import app.params.ApiParamField;
import app.serialization.ApiNameField;

/**
 * Same fields and annotations as CardGroupRecord.
 */
public class CardGroupEntry
    extends ApiRequest
{
    @ApiParamField(priority = 2)
    @ApiNameField(value = "codiceFiscale")
    private String taxCode;

    @ApiParamField(priority = 3)
    @ApiNameField(value = "hashPan")
    private String hashPan;

    /**
     * Unlike taxCode and hashPan, this field has only ApiNameField and no ApiParamField priority.
     */
    @ApiNameField(value = "codiceGruppo")
    private String groupCode;

    public CardGroupEntry(String apiName, String taxCode, String hashPan, String groupCode)
    {
        super(apiName);

        this.taxCode = taxCode;
        this.hashPan = hashPan;
        this.groupCode = groupCode;
    }

    public String getGroupCode()
    {
        return this.groupCode;
    }

    public String getHashPan()
    {
        return this.hashPan;
    }

    public String getTaxCode()
    {
        return this.taxCode;
    }
}
