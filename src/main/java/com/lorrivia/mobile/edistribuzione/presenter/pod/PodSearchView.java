/*
 * Extends ActivityModelContract with search callbacks: start-ready, reset, filter selection and a
 * text-change hook carrying the new text.
 */
package com.lorrivia.mobile.edistribuzione.presenter.pod;

import contract.ActivityModelContract;

import android.content.Context;

public interface PodSearchView extends ActivityModelContract{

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

    void onResetSearchSelected();

    void onFilterSelected();

    /**
     * The flag is a boxed Boolean, so a null can reach implementations and must be checked before
     * unboxing.
     */
    void onFilterTextChanged(String str, Boolean z);

}
