package com.lorrivia.mobile.edistribuzione.presenter.tracking;

import android.content.Context;
import android.widget.Button;

import contract.ActivityModelContract;

/**
 * Button-toggle view. Unlike SubdivisionFirstPageFragmentPresenter's variant, disableOrEnableButton here takes
 * only a token. Redeclarations must match ActivityModelContract.
 */
public interface TrackingInsertCodeFragmentPresenter extends ActivityModelContract {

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


    //custom methods

    void disableOrEnableButton(String token, Button button);
}
