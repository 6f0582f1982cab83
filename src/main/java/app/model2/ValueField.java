/*
 * ApiRequest subclass holding only a type and a value, serialized as tipo and valore with
 * ApiParamField priorities 2 and 3.
 */
package app.model2;

import api.ApiRequest;
import annotation.ApiParamField;
import com.google.gson.annotations.SerializedName;

public class ValueField
    extends ApiRequest
{
    @ApiParamField(priority = 2)
    @SerializedName(value = "tipo")
    private String type;

    @ApiParamField(priority = 3)
    @SerializedName(value = "valore")
    private String value;

    /**
     * apiName goes to the superclass, and the two strings are stored unchecked.
     */
    public ValueField(String apiName, String type, String value)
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
