/*
 * Registration screen contract: it shows the starting User, reports email, condition and validity
 * errors, and opens follow-up password screens.
 */
package app.view2;

import android.content.Context;

import app.model.User;

public interface FullRegistrationView extends BaseView {

    @Override
    void goToSplash(boolean clearTask, boolean clearBackStack, boolean autoLogin,
                    boolean fromScreenOff, boolean appInBackground);

    @Override
    void showDatabaseGenericError(String method);

    void showErrorEmailKO(String email);

    void onViewStart(User user);

    boolean isConditionAccepted();

    void showErrorConditionNotAccepted();

    void showErrorInvalid();

    /**
     * The two boolean flags come first, then fiscalCode and email; both trailing arguments are
     * Strings, so swapping them compiles without complaint.
     */
    void openFullRegistrationUserNoExistPassword(boolean changePrivacy, boolean changeEmail, String fiscalCode, String email);

    void openFullRegistrationUserExistPassword();

    @Override
    void showNotCancelableError(String message);

    @Override
    void showError(String message);

    @Override
    void showGenericError();

    @Override
    Context getCtx();
}
