package callback2;

/**
 * The interface which defines the contract of an availability listener.
 */
public interface AvailabilityListener {

    /**
     * Registers the handler that receives the result of the availability check.
     */
    void whenAvailable(ResultHandler handler);

}
