/*
 * Presenter contract for a code-entry screen: besides the inherited ActivityModelContract methods
 * it takes a code together with a number and exposes a length check on the code.
 */
package com.lorrivia.mobile.edistribuzione.presenter.validate_phone_number;

import android.content.Context;

import contract.ActivityModelContract;

public interface ValidateCodeNumberPresenter extends ActivityModelContract {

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

    public void onViewStartReady();

    public void onCodeInput(String code, String number);

    /**
     * Returns only a boolean, so the allowed length is fixed by the implementation, not by this
     * contract.
     */
    public boolean isCodeLengthValid(String code);
}
