package app.clock;

/**
 * Source of the current time in milliseconds (SystemClock reads the wall clock).
 */
public interface TimeSource {
    long currentTimeMillis();
}
