/*
 * Reset code screen contract: it toggles code-confirm availability and opens the set-password
 * screen, alongside the BaseView methods.
 */
package app.view2;

import android.content.Context;

public interface ResetPswCodeView extends BaseView {

    @Override
    void goToSplash(boolean clearTask, boolean clearBackStack, boolean autoLogin,
                    boolean fromScreenOff, boolean appInBackground);

    void showCodeConfirmAvailable(boolean codeConfirmAvailable);

    /**
     * registeredChannel is handed on as a String.
     */
    void openFullRegistrationSetPassword(String registeredChannel);

    @Override
    void showDatabaseGenericError(String method);

    @Override
    void showNotCancelableError(String message);

    @Override
    void showError(String message);

    @Override
    void showGenericError();

    @Override
    Context getCtx();
}
