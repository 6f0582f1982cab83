/*
 * Contract for a code-check screen. The presenter drives loading, wrong-code and code-already-sent
 * warnings and several exits, and it can also read values back from the view.
 */
package app.view2;

import android.content.Context;

public interface ExistsCodeView extends BaseView {

    @Override
    void goToSplash(boolean clearTask, boolean clearBackStack, boolean autoLogin,
                    boolean fromScreenOff, boolean appInBackground);

    @Override
    void showDatabaseGenericError(String method);

    void showLoading();

    void hideLoading();

    void showErrorWrongCode();

    void showCodeConfirmAvailable(boolean codeConfirmAvailable);

    void openFullRegistrationUserExistPassword();

    /**
     * Together with getShowWarningCodeAlreadySentParam, this lets the presenter pull booleans from
     * the view, so data flows both ways through this interface.
     */
    boolean getExists();

    @Override
    void showNotCancelableError(String message);

    @Override
    void showError(String message);

    @Override
    void showGenericError();

    void showErrorAndGoBack(String error);

    void onGoBack();

    void requestGoBack();

    void openProfileNotPresent(String registeredChannel);

    boolean getShowWarningCodeAlreadySentParam();

    void showWarningCodeAlreadySent();

    @Override
    Context getCtx();
}
