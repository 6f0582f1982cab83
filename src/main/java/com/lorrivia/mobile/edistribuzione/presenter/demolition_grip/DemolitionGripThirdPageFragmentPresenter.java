/*
 * Presenter contract for the third demolition-grip page: the redeclared ActivityModelContract
 * methods plus disableOrEnableButton, which receives the decision as a boolean and the Button to
 * apply it to.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip;

import android.content.Context;
import android.widget.Button;

import contract.ActivityModelContract;

public interface DemolitionGripThirdPageFragmentPresenter extends ActivityModelContract {

    @Override
    void init();

    @Override
    boolean controlTokenFlow(Throwable throwable);

    @Override
    boolean is404HttpException(Throwable throwable);

    @Override
    Context getContext();

    void disableOrEnableButton(boolean disable, Button bt);

    @Override
    void resume();

    @Override
    void pause();

    @Override
    void stop();

    @Override
    void destroy();
}
