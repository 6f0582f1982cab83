/*
 * Matches CardGroupEntry field for field: an ApiRequest subclass with taxCode, hashPan and
 * groupCode, set in the constructor and exposed by getters. The Gson keys are codiceFiscale,
 * hashPan and codiceGruppo, and ApiParamField priorities 2 and 3 sit on taxCode and hashPan.
 */
package app.model2;

import api.ApiRequest;
import annotation.ApiParamField;
import com.google.gson.annotations.SerializedName;

public class CardGroupRecord
    extends ApiRequest
{
    @ApiParamField(priority = 2)
    @SerializedName(value = "codiceFiscale")
    private String taxCode;

    @ApiParamField(priority = 3)
    @SerializedName(value = "hashPan")
    private String hashPan;

    /**
     * Unlike taxCode and hashPan, this field has only SerializedName and no ApiParamField priority.
     */
    @SerializedName(value = "codiceGruppo")
    private String groupCode;

    /**
     * The API name goes to the superclass first, then the three strings are stored as given,
     * without null or format checks.
     */
    public CardGroupRecord(String apiName, String taxCode, String hashPan, String groupCode)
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
