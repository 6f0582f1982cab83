/*
 * Extends ActivityModelContract with two members of its own, and re-declares six others with
 * @Override.
 */
package com.lorrivia.mobile.edistribuzione.presenter.report_interruption;

import android.content.Context;

import contract.ActivityModelContract;

public interface ReportInterruptionPresenter extends ActivityModelContract {
    @Override
    Context getContext();

    @Override
    boolean controlTokenFlow(Throwable throwable);

    @Override
    void destroy();

    /**
     * The Kotlin implementation names this flag disservice. It shows loading, then passes the flag
     * to all three user-load handlers.
     */
    void executeEndOutageProcess(boolean isErroneiScreenActivity);

    @Override
    void init();

    @Override
    boolean is404HttpException(Throwable throwable);

    /**
     * In the implementation, this loads the current user and picks the full or light form.
     */
    void onViewStartReady();

    @Override
    void pause();

    @Override
    void resume();

    @Override
    void stop();
}
