package callback2;

/**
 * The interface which defines the contract of the handler of the result of a <i>availability</i> method.
 */
public interface ResultHandler {

    /**
     * Takes the CallbackResult of the availability method this handler was given to.
     */
    void handle(CallbackResult result);

}
