/*
 * Form contract for a physical-person profile. The presenter reads two consent flags and shows
 * prefilled fields and a password. It reports clause, required-field, fiscal-code and several VAT
 * number problems.
 */
package app.view2;

import android.content.Context;

import app.model.User;

public interface PrivacyFormView extends BaseView {

    @Override
    void goToSplash(boolean clearTask, boolean clearBackStack, boolean autoLogin,
                    boolean fromScreenOff, boolean appInBackground);

    @Override
    void showDatabaseGenericError(String method);

    void showConditionsView();

    void showInfoPrivacyView();

    boolean conditionsAccepted1();

    boolean conditionsAccepted2();

    void onRequiredClausole();

    void showPasswordView(String password);

    void onRequiredFieldsInvalid();

    void showPrecompiledFields(User user);

    /**
     * Takes only enterFiscalCodeAsked; JuridicalFormView's person view call also takes a privacy
     * text.
     */
    void showPhysicalPersonView(boolean enterFiscalCodeAsked);

    /**
     * There are three VAT callbacks here, for an invalid number, a wrong length and a missing
     * required value; the view decides how each one is shown.
     */
    void onVATNumberInvalid();

    void onFiscalCodeInvalidLength();

    void onVATNumberInvalidLength();

    void onRequiredVatNumberInvalid();

    @Override
    void showNotCancelableError(String message);

    @Override
    void showError(String message);

    @Override
    void showGenericError();

    @Override
    Context getCtx();

    void onGoBack();

    void requestGoBack();
}
