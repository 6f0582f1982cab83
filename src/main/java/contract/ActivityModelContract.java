package contract;

import android.content.Context;

/**
 * What a screen asks of its presenter: the lifecycle calls, its context and the shared handling
 * of an expired session (controlTokenFlow) and of a missing resource (is404HttpException).
 */
public interface ActivityModelContract {
    boolean controlTokenFlow(Throwable throwable);

    void destroy();

    Context getContext();

    void init();

    boolean is404HttpException(Throwable throwable);

    void pause();

    void resume();

    void stop();
}
