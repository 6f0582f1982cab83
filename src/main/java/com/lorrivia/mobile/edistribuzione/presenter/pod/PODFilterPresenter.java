/*
 * Extends ActivityModelContract with a start-ready hook and three filter actions: confirming or
 * cancelling a temporary filter, and clearing it.
 */
package com.lorrivia.mobile.edistribuzione.presenter.pod;

import contract.ActivityModelContract;

import android.content.Context;

public interface PODFilterPresenter extends ActivityModelContract{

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

    void onViewStartReady();

    /**
     * None of the four added methods take arguments, so the filter state they act on must be kept
     * by the implementation.
     */
    void onConfirmTempFilter();

    void onClearFilter();

    void onCancelTempFilter();

}
