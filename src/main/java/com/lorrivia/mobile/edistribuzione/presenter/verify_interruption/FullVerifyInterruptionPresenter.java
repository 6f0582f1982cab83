/*
 * Presenter contract for the full interruption check: after the inherited ActivityModelContract
 * methods it adds a view-ready hook and a pod-driven verification call.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_interruption;

import android.content.Context;

import contract.ActivityModelContract;

public interface FullVerifyInterruptionPresenter extends ActivityModelContract {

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

    /**
     * Avvia la verifica dell'interruzione per il POD selezionato.
     *
     * @param pod Pod selezionato
     */
    public void executeVerifyInterruption(String pod);

    public void onViewStartReady();
}
