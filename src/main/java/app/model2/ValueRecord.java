/*
 * Same two fields as ValueField: type and value, serialized as tipo and valore, with ApiParamField
 * priorities 2 and 3.
 */
package app.model2;

import api.ApiRequest;
import annotation.ApiParamField;
import com.google.gson.annotations.SerializedName;

public class ValueRecord
    extends ApiRequest
{
    @ApiParamField(priority = 2)
    @SerializedName(value = "tipo")
    private String type;

    @ApiParamField(priority = 3)
    @SerializedName(value = "valore")
    private String value;

    /**
     * apiName is passed up, then both strings are stored as given.
     */
    public ValueRecord(String apiName, String type, String value)
    {
        super(apiName);

        this.type = type;
        this.value = value;
    }

    public String getType()
    {
        return this.type;
    }

    public String getValue()
    {
        return this.value;
    }
}
