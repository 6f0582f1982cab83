/*
 * Presenter contract for the second collective-connection page: the redeclared
 * ActivityModelContract methods plus disableOrEnableButton, which here receives a ready-made
 * boolean rather than form values.
 */
package com.lorrivia.mobile.edistribuzione.presenter.collective_connection;

import android.content.Context;
import android.widget.Button;

import contract.ActivityModelContract;

public interface CollectiveConnectionSecondPageFragmentPresenter extends ActivityModelContract {

    @Override
    void init();

    @Override
    boolean controlTokenFlow(Throwable throwable);

    @Override
    boolean is404HttpException(Throwable throwable);

    @Override
    Context getContext();

    void disableOrEnableButton(boolean disable, Button bt);

    @Override
    void resume();

    @Override
    void pause();

    @Override
    void stop();

    @Override
    void destroy();
}
