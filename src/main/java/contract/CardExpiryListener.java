package contract;

/**
 * Told each time the expiry date typed in the card form changes.
 */
public interface CardExpiryListener {
    void onChanged();
}
