package com.lorrivia.mobile.edistribuzione.presenter.gse_terna;

import android.content.Context;

import contract.ActivityModelContract;

/**
 * Adds only onViewStartReady to the shared contract, and it takes no argument, unlike the
 * GSETernaSelectDatePresenter version.
 */
public interface GseTernaView extends ActivityModelContract {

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
}
