package com.lorrivia.mobile.edistribuzione.presenter.verify_tension;

import android.content.Context;
import android.widget.Button;

import contract.ActivityModelContract;

public interface VerifyTensionSecondPageFragmentPresenter extends ActivityModelContract {

    @Override
    public boolean controlTokenFlow(Throwable throwable);

    @Override
    public void destroy();

    @Override
    public Context getContext();

    @Override
    public void init();

    @Override
    public boolean is404HttpException(Throwable throwable);

    @Override
    public void pause();

    @Override
    public void resume();

    @Override
    public void stop();

    /**
     * Has the same signature as VerifyCounterSecondPageFragmentPresenter.disableOrEnableButton. The Button is
     * handed in and changed on the caller's side.
     */
    public void disableOrEnableButton(String field1, String field2, Button saveButton);

}
