/*
 * Presenter contract for the home services list. The lifecycle methods are redeclared unchanged,
 * onViewStartReady starts the screen, and onServiceSelected receives the ServicesListItemView
 * model of the chosen item.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.ServicesListItemView;
import contract.ActivityModelContract;

public interface HomeServicesPresenter extends ActivityModelContract {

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
    void onServiceSelected(ServicesListItemView model);
}
