/*
 * Same shape as DescribedValueField, except that the third string is a group, serialized as gruppo
 * instead of a description. The type, value and group fields carry ApiParamField priorities 2, 3
 * and 4 and are fixed by the constructor.
 */
package app.model2;

import api.ApiRequest;
import annotation.ApiParamField;
import com.google.gson.annotations.SerializedName;

public class GroupedValueField
    extends ApiRequest
{
    @ApiParamField(priority = 2)
    @SerializedName(value = "tipo")
    private String type;

    @ApiParamField(priority = 3)
    @SerializedName(value = "valore")
    private String value;

    @ApiParamField(priority = 4)
    @SerializedName(value = "gruppo")
    private String group;

    /**
     * Stores its arguments as given, with no null checks.
     */
    public GroupedValueField(String apiName, String type, String value, String group)
    {
        super(apiName);

        this.type = type;
        this.value = value;
        this.group = group;
    }

    public String getGroup()
    {
        return this.group;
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
