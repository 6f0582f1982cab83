/*
 * Form contract for a juridical-person profile. The presenter reads two consent flags, shows
 * prefilled User fields and a password, and reports clause, required-field and fiscal-code length
 * problems.
 */
package app.view2;

import android.content.Context;

import app.model.User;

public interface JuridicalFormView extends BaseView {

    @Override
    void goToSplash(boolean clearTask, boolean clearBackStack, boolean autoLogin,
                    boolean fromScreenOff, boolean appInBackground);

    @Override
    void showDatabaseGenericError(String method);

    void showConditionsView();

    void showInfoPrivacyView();

    /**
     * conditionsAccepted1 and conditionsAccepted2 return separate booleans, so each consent is
     * queried on its own.
     */
    boolean conditionsAccepted1();

    boolean conditionsAccepted2();

    void onRequiredClausole();

    void showPasswordView(String password);

    void onRequiredFieldsInvalid();

    void showPrecompiledFields(User user);

    /**
     * A single call sets both whether the fiscal code text view appears and the privacy wording.
     */
    void showJuridicalPersonView(boolean showFiscalCodeTextView, String privacyText);

    void onFiscalCodeInvalidLength();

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
