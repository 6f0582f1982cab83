/*
 * Password registration contract: it shows User data, reports empty, invalid or mismatched
 * passwords and supports back navigation, alongside the redeclared BaseView methods.
 */
package app.view2;

import android.content.Context;

import app.model.User;

public interface PasswordRegisterView extends BaseView {

    @Override
    void goToSplash(boolean clearTask, boolean clearBackStack, boolean autoLogin,
                    boolean fromScreenOff, boolean appInBackground);

    /**
     * The only added member that takes data; the error and back-navigation callbacks take no
     * arguments.
     */
    void showInfoRegister(User user);

    @Override
    void showNotCancelableError(String message);

    @Override
    void showError(String message);

    @Override
    void showGenericError();

    @Override
    void showDatabaseGenericError(String method);

    void showErrorPasswordEmpty();

    void showErrorPasswordInvalid();

    void showErrorPasswordMissmatch();

    void onGoBack();

    void requestGoBack();

    @Override
    Context getCtx();
}
