/*
 * Extends ActivityModelContract with input checks for a first page: enabling a Button from four
 * strings and a flag, toggling a TextView from one string, and a boolean power check on a string.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease;

import contract.ActivityModelContract;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

public interface PowerDecreaseFirstPageFragmentPresenter extends ActivityModelContract {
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

    void disableOrEnableButton(String str, String str2, boolean z, String str3, String str4, Button button);

    void disableOrEnableSave(String str, TextView textView);

    boolean isPowerOK(String str);
}
