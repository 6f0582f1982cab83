/*
 * Presenter contract for the first SPID demolition-grip page: on top of the redeclared
 * ActivityModelContract methods, it declares a Button toggle driven by insert mode, item, state
 * and a mock flag, and a save TextView toggle driven by the item only.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip_spid;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import contract.ActivityModelContract;

public interface DemolitionGripSPIDFirstPageFragmentPresenter extends ActivityModelContract {

    @Override
    void init();

    @Override
    boolean controlTokenFlow(Throwable throwable);

    @Override
    boolean is404HttpException(Throwable throwable);

    @Override
    Context getContext();

    void disableOrEnableButton(boolean isModeInsertMode, int item, String state, boolean mockNimbusStatus, Button bt);

    void disableOrEnableSave(int item, TextView tvSave);

    @Override
    void resume();

    @Override
    void pause();

    @Override
    void stop();

    @Override
    void destroy();

}
