package lifecycle;

import android.content.Context;
import contract.ActivityModelContract;

/**
 * This interface provides a common access point to various components involved in the token flow.
 */
public interface TokenFlowController extends ActivityModelContract {

    /**
     * Controls whether the <code>Throwable</code> caught should control the token flow.
     *
     * @param throwable The <code>Throwable</code> detected.
     * @return <code>true</code> if the throwable was handled by the token flow. <code>false</code> otherwise.
     */
    @Override
    boolean controlTokenFlow(Throwable throwable);

    /**
     * Executed when the controller stops its work.
     */
    @Override
    void destroy();

    /**
     * This method returns an Android context.
     *
     * @return An Android <code>Context</code>.
     */
    @Override
    Context getContext();

    /**
     * Executes initialization operations for the objects using this interface.
     */
    @Override
    void init();

    /**
     * Analyzes a <code>Throwable</code> to see if it is a 404 HTTP error code or not.
     *
     * @param throwable A <code>Throwable</code>.
     * @return <code>true</code> if the throwable contained a 404 HTTP error.
     */
    @Override
    boolean is404HttpException(Throwable throwable);

    /**
     * Executes the pause operations.
     */
    @Override
    void pause();

    /**
     * Executes the resume operations.
     */
    @Override
    void resume();

    /**
     * Executes the stop operations.
     */
    @Override
    void stop();

}
