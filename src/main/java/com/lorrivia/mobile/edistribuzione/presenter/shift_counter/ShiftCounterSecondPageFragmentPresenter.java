/*
 * Presenter contract for the second shift-counter page. Besides the restated ActivityModelContract
 * methods, it declares address lookups that each take the current User, and one validation method
 * that receives every form field plus the Button to update.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_counter;

import contract.ActivityModelContract;

import app.model.User;

import android.content.Context;
import android.widget.Button;

public interface ShiftCounterSecondPageFragmentPresenter extends ActivityModelContract {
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
    void getUserviceToponym(User user);
    /**
     * getCAPs is narrowed by a comune and getCommon by a provincia, so a caller needs those values
     * before calling either one.
     */
    void getCAPs(User user, String comune);
    void getProvinces(User user);
    void getCommon(User user, String provincia);
    /**
     * privacy is a boxed Boolean and may arrive as null, so an implementation must check it before
     * unboxing.
     */
    void disableOrEnableButton(String toponym, String provincia, String numeroDiTelefono, String email, Boolean privacy, String userCAP, String noteAggiuntive, String civico, String address, Button btn);
}
