/*
 * Declares a registration presenter contract that adds confirmation with name, tax code, birth and
 * address fields plus a privacy flag. It also adds opening conditions and privacy information,
 * going back, a start hook and requestPhysicalPerson. These sit beside the restated
 * ActivityModelContract methods.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration;

import android.content.Context;

import contract.ActivityModelContract;

public interface FullRegistrationNoExistJuridicalPresenter extends ActivityModelContract {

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

    /**
     * Ten String parameters and one boolean: two strings swapped still compile, so callers must
     * keep this exact order.
     */
    void onRegisterConfirm(String nome, String cognome, String codiceFiscale,
                           String dataNascita, String luogoNascita, boolean accettatoPrivacy, String indirizzo, String comune,
                           String provincia,String cap, String nazione);


    void onRequestViewConditions();
    void onRequestViewInfoPrivacy();


    void onViewStartReady();

    @Override
    void pause();


    void requestGoBack();
    /**
     * Carries only the flag, so no form value typed here reaches this call.
     */
    void requestPhysicalPerson(boolean isPrivatoResidente);


    @Override
    void resume();

    @Override
    void stop();
}
