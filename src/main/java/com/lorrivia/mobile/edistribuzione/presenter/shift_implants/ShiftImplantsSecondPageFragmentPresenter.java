/*
 * Presenter contract for the second shift-implants page: the restated ActivityModelContract
 * methods plus a single button check.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_implants;

import contract.ActivityModelContract;

import android.content.Context;
import android.widget.Button;

public interface ShiftImplantsSecondPageFragmentPresenter extends ActivityModelContract {
    @Override
    Context getContext();
    @Override
    boolean controlTokenFlow(Throwable throwable);
    @Override
    void destroy();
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
     * Only the two name fields and the delivery flag decide whether btn is enabled; the flag is
     * primitive and cannot be null.
     */
    void disableOrEnableButton(String first_name, String last_name, boolean mod_delivery_flag, Button btn);
}
