/*
 * Gives the third-page fragment presenter a type of its own;
 * NetworkPowerOutageThirdPageFragmentPresenterImpl declares no body, so it takes every method
 * listed here from BasePresenter, which it builds with a NetworkPowerOutageInteractor.
 */
package com.lorrivia.mobile.edistribuzione.presenter.network_power_outage;

import android.content.Context;

import contract.ActivityModelContract;

/**
 * Declares nothing beyond the restated ActivityModelContract lifecycle and error checks.
 */
public interface NetworkPowerOutageThirdPageFragmentPresenter extends ActivityModelContract {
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
