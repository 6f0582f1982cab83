package app.acceptance;

/**
 * Acceptance status values, rendered as "SI" or "NO".
 */
public enum AcceptanceStatus {

	/** Accepted. */
    ACCEPTED("SI"),
    /** Not accepted. */
    NOT_ACCEPTED("NO");

    private final String text;

    AcceptanceStatus(String text) {
        this.text = text;
    }

    /**
     * valueOf still expects the constant names, not the "SI"/"NO" labels returned here.
     */
    @Override
    /** Returns the stored status label. */
    public String toString() {
        return text;
    }
}
