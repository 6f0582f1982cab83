/*
 * Reset password screen contract: it receives the User at start, opens the reset code screen and
 * can request back navigation.
 */
package app.view2;

import android.content.Context;

import app.model.User;

public interface ResetPasswordView extends BaseView {

    @Override
    void goToSplash(boolean clearTask, boolean clearBackStack, boolean autoLogin,
                    boolean fromScreenOff, boolean appInBackground);

    @Override
    void showDatabaseGenericError(String method);

    void openResetPswCode();

    /**
     * Receives a User, as FullRegistrationView's method of the same name does.
     */
    void onViewStart(User user);

    @Override
    void showNotCancelableError(String message);

    @Override
    void showError(String message);

    @Override
    void showGenericError();

    void requestGoBack();

    @Override
    Context getCtx();

}
