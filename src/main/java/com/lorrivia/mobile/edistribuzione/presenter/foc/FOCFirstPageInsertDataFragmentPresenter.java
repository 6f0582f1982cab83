/*
 * Contract for the presenter of the first FOC data-entry page: the shared lifecycle methods are
 * redeclared unchanged, plus one button-state method.
 */
package com.lorrivia.mobile.edistribuzione.presenter.foc;

import android.content.Context;
import android.widget.Button;

import contract.ActivityModelContract;

public interface FOCFirstPageInsertDataFragmentPresenter extends ActivityModelContract {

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

    /**
     * Returns nothing, so any enabled or disabled state has to be applied to the passed Button
     * itself.
     */
    void disableOrEnableButton(String nativePdrArr, String pdrArr, Button button);
}
