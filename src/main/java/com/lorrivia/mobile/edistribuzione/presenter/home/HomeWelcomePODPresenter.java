/*
 * Presenter contract for the home welcome screen for a POD. It redeclares the lifecycle methods
 * and adds a start hook and a supply lookup.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home;

import android.content.Context;

import app.model.Pod;
import contract.ActivityModelContract;

public interface HomeWelcomePODPresenter extends ActivityModelContract {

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
     * Returns void, so the supply has to reach the view through the implementation.
     */
    void getSupplyByPOD(Pod pod);
}
