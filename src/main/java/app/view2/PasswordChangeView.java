/*
 * Password change contract. Beyond BaseView's methods, it receives the new password on success and
 * has four error callbacks, for an empty, invalid or mismatched password and a bad login.
 */
package app.view2;

import android.content.Context;

public interface PasswordChangeView extends BaseView {

    @Override
    void goToSplash(boolean clearTask, boolean clearBackStack, boolean autoLogin,
                    boolean fromScreenOff, boolean appInBackground);

    @Override
    void showDatabaseGenericError(String method);

    /**
     * Receives the new password as a plain String.
     */
    void onPasswordChanged(String newPassword);

    void showErrorPasswordEmpty();

    void showErrorPasswordInvalid();

    void showErrorPasswordMissmatch();

    void showErrorBadLogin();

    @Override
    void showNotCancelableError(String message);

    @Override
    void showError(String message);

    @Override
    void showGenericError();

    @Override
    Context getCtx();
}
