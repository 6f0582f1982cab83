package app.model2;

import app.api.ApiRequest;
import app.params.ApiParamField;
import app.serialization.ApiNameField;

/**
 * Request with three values serialized under the names tipo, valore and descrizione.
 */
public class DescribedValueField
    extends ApiRequest
{
    /**
     * Priorities start at 2 and rise by one per field, in declaration order.
     */
    @ApiParamField(priority = 2)
    @ApiNameField(value = "tipo")
    private String type;

    @ApiParamField(priority = 3)
    @ApiNameField(value = "valore")
    private String value;

    @ApiParamField(priority = 4)
    @ApiNameField(value = "descrizione")
    private String description;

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
