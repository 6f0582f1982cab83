package mac;

/**
 * One name=value pair of the MAC parameter list.
 */
public final class ApiParameter {
    private final String name;
    private final String value;

    public ApiParameter(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
