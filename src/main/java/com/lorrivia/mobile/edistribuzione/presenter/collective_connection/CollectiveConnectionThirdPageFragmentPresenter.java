/*
 * Presenter contract for the third collective-connection page that adds nothing to
 * ActivityModelContract; each method is an inherited one redeclared with @Override, so
 * implementers only fulfil the base contract.
 */
package com.lorrivia.mobile.edistribuzione.presenter.collective_connection;

import android.content.Context;

import contract.ActivityModelContract;

public interface CollectiveConnectionThirdPageFragmentPresenter extends ActivityModelContract {

    @Override
    void init();

    @Override
    boolean controlTokenFlow(Throwable throwable);

    @Override
    boolean is404HttpException(Throwable throwable);

    @Override
    Context getContext();

    @Override
    void resume();

    @Override
    void pause();

    @Override
    void stop();

    @Override
    void destroy();
}
