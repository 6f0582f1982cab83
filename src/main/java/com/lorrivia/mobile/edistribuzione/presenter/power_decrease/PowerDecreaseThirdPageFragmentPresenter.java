/*
 * Extends ActivityModelContract with one method that enables or disables a Button from a single
 * boolean, unlike the first page's variant, which takes four strings and a flag.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease;

import contract.ActivityModelContract;

import android.content.Context;
import android.widget.Button;

public interface PowerDecreaseThirdPageFragmentPresenter extends ActivityModelContract {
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

    void disableOrEnableButton(boolean z, Button button);
}
