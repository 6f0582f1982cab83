/*
 * Restates eight ActivityModelContract methods with unchanged signatures and declares nothing new,
 * so implementing it means implementing that contract, including both boolean Throwable checks.
 */
package com.lorrivia.mobile.edistribuzione.presenter.others;

import contract.ActivityModelContract;

import android.content.Context;

public interface PODRubricFragmentPresenter extends ActivityModelContract {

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
