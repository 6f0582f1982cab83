/*
 * Declares the presenter contract for the second subdivision page: the ActivityModelContract
 * lifecycle methods, restated under @Override, plus a button toggle driven by a single boolean
 * instead of the field strings the first page checks.
 */
package com.lorrivia.mobile.edistribuzione.presenter.subdivision;

import android.content.Context;
import android.widget.Button;

import contract.ActivityModelContract;

public interface SubdivisionSecondPageFragmentPresenter extends ActivityModelContract {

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

    void disableOrEnableButton(boolean viewStartIsEnabled, Button button);
}
