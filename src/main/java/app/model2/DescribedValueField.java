/*
 * ApiRequest subclass carrying a type, a value and a description, serialized by Gson as tipo,
 * valore and descrizione. ApiParamField gives these three fields priorities 2, 3 and 4 in that
 * order. All values come from the constructor and are only read afterwards.
 */
package app.model2;

import api.ApiRequest;
import annotation.ApiParamField;
import com.google.gson.annotations.SerializedName;

public class DescribedValueField
    extends ApiRequest
{
    @ApiParamField(priority = 2)
    @SerializedName(value = "tipo")
    private String type;

    @ApiParamField(priority = 3)
    @SerializedName(value = "valore")
    private String value;

    @ApiParamField(priority = 4)
    @SerializedName(value = "descrizione")
    private String description;

    /**
     * Arguments are stored unchecked after apiName is handed to ApiRequest.
     */
    public DescribedValueField(String apiName, String type, String value, String description)
    {
        super(apiName);

        this.type = type;
        this.value = value;
        this.description = description;
    }

    public String getDescription()
    {
        return this.description;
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
