/*
 * Adds no member of its own: every method here overrides one from ActivityModelContract, covering
 * lifecycle hooks, Context access and two boolean Throwable checks.
 */
package app.host;

import android.content.Context;

import contract.ActivityModelContract;

public interface LoadChartsLineChartPresenter extends ActivityModelContract {
    @Override
    boolean controlTokenFlow(Throwable throwable);

    @Override
    void destroy();

    @Override
    Context getContext();

    @Override
    void init();

    @Override
    boolean is404HttpException(Throwable throwable);

    @Override
    void pause();

    @Override
    void resume();

    @Override
    void stop();
}
