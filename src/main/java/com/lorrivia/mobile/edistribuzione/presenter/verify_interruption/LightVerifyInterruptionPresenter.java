/*
 * Presenter contract for the light interruption screen: alongside the ActivityModelContract
 * methods it offers a view-ready hook and a handler that receives a pod description string.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_interruption;

import android.content.Context;

import contract.ActivityModelContract;

public interface LightVerifyInterruptionPresenter extends ActivityModelContract {

    @Override
    public boolean controlTokenFlow(Throwable throwable);

    @Override
    public void destroy();

    @Override
    public Context getContext();

    @Override
    public void init();

    @Override
    public boolean is404HttpException(Throwable throwable);

    @Override
    public void pause();

    @Override
    public void resume();

    @Override
    public void stop();

    public void onViewStartReady();

    /**
     * Gestisce la selezione del pod.
     *
     * @param podDescription Descrizione del pod inserito
     */
    public void onPODSelected(String podDescription);

}
