package app.clock;

/**
 * {@link TimeSource} that reads the system wall clock via
 * {@link System#currentTimeMillis()}.
 */
public final class SystemClock implements TimeSource {

    // ---------------------------------------------------------------- Singleton

    private static SystemClock instance;

    /**
     * Private so that getInstance() is the only way to obtain an instance.
     */
    private SystemClock() { }

    /**
     * Returns the single shared {@code SystemClock} instance.
     *
     * @return the shared instance; never null
     */
    public static SystemClock getInstance() {
        if (instance == null) {
            instance = new SystemClock();
        }
        return instance;
    }

    // ---------------------------------------------------------------- TimeSource

    @Override
    public long currentTimeMillis() {
        // Wall-clock milliseconds since the Unix epoch; the value can jump if the system clock is
        // changed.
        return System.currentTimeMillis();
    }
}
