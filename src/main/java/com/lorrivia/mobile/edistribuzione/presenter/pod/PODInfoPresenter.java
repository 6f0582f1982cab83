/*
 * Extends ActivityModelContract with a single extra callback, onViewStartReady, which receives a
 * string, unlike the no-argument form in PODFilterPresenter.
 */
package com.lorrivia.mobile.edistribuzione.presenter.pod;

import contract.ActivityModelContract;

import android.content.Context;

public interface PODInfoPresenter extends ActivityModelContract{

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

    /**
     * Start readiness here carries a string, as in PODModifyPresenter.
     */
    void onViewStartReady(String str);

}
