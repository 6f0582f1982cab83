package observable;

import java.util.Observable;

/**
 * A text value that tells its observers each time it is set.
 */
public class ObservableText extends Observable {
    private String value = "";

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
        setChanged();
        notifyObservers(value);
    }
}
