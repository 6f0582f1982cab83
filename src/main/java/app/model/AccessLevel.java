/*
 * Enumerates six access levels, each paired with a fixed integer code from 0 to 5.
 */
package app.model;

public enum AccessLevel {
    NONE(0),
    LIGHT(1),
    FULL(2),
    SPID(3),
    BASIC(4),
    SPID_FULL(5);

    private final int value;

    AccessLevel(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * Maps a code back to its constant through the shared ValueLookup instance.
     */
    public static AccessLevel fromInt(int value) {
        return ValueLookup.INSTANCE.fromInt(value);
    }
}
