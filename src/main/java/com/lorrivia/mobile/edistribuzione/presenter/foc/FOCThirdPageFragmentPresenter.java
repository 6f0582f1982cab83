/*
 * Contract for the third FOC page presenter; it adds no methods and only redeclares the eight
 * lifecycle and error-check methods of ActivityModelContract.
 */
package com.lorrivia.mobile.edistribuzione.presenter.foc;

import android.content.Context;

import contract.ActivityModelContract;

public interface FOCThirdPageFragmentPresenter extends ActivityModelContract {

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
