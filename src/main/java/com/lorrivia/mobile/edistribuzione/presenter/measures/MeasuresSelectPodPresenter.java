/*
 * MeasuresSelectPodPresenterImpl implements this contract. Its onViewStartReady first loads the
 * current user, then asks for that user's POD list.
 */
package com.lorrivia.mobile.edistribuzione.presenter.measures;

import android.content.Context;

import contract.ActivityModelContract;

/**
 * Beyond the restated lifecycle methods, this exposes only the parameterless onViewStartReady.
 */
public interface MeasuresSelectPodPresenter extends ActivityModelContract {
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
