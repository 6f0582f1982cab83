/*
 * Declares a registration presenter contract that adds confirmation with company name, VAT number,
 * PEC, ATECO code, company email and address fields plus a privacy flag. It also adds opening
 * conditions and privacy information, going back and requestJuridicalPerson. These sit beside the
 * restated ActivityModelContract methods.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration;

import android.content.Context;

import contract.ActivityModelContract;

public interface FullRegistrationNoExistPhysicalPresenter extends ActivityModelContract {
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
     * Ten String parameters and one boolean; strings passed in the wrong order still compile, so
     * callers must match this order exactly.
     */
    void onRegisterConfirm(String ragioneSociale, String partitaIva, String pec,
                           String codiceAteco, String emailAziendale, boolean accettatoPrivacy, String indirizzo,
                           String comune, String provincia,String cap, String nazione);

    void onRequestViewConditions();

    void onRequestViewInfoPrivacy();

    void onViewStartReady();

    @Override
    void pause();

    void requestGoBack();

    /**
     * Unlike requestPhysicalPerson, this takes an identifier string besides the flag.
     */
    void requestJuridicalPerson(boolean isPartitaIvaValid, String identifier);


    @Override
    void resume();

    @Override
    void stop();
}
