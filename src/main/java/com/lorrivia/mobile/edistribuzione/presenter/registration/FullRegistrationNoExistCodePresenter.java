package com.lorrivia.mobile.edistribuzione.presenter.registration;

import android.content.Context;

import contract.ActivityModelContract;

public interface FullRegistrationNoExistCodePresenter extends ActivityModelContract {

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

    /** Chiamata alla conferma del codice. */
    void onCodeConfirm(String code, boolean flag);

    /** Chiamata quando il testo nel campo del codice cambia. */
    void onCodeInputChanged(String text);

    /** Chiamata alla richiesta di un nuovo codice. */
    void onSendNewCodePress(String email, String phone);

    void onViewStartReady();

    @Override
    void pause();

    void requestGoBack();

    @Override
    void resume();

    @Override
    void stop();
}
