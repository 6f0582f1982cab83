/*
 * Presenter contract for the home multisite welcome screen for a POD: redeclared lifecycle
 * methods, a start hook and a supplies request.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home;

import android.content.Context;

import app.model.Pod;
import app.model.User;
import contract.ActivityModelContract;

public interface HomeWelcomePODMultisitePresenter extends ActivityModelContract {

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
     * Takes both a User and a Pod, while HomeWelcomePODPresenter.getSupplyByPOD takes only a Pod.
     */
    void executeGetSupplies(User user, Pod pod);
}
