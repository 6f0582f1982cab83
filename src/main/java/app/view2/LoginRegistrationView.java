/*
 * Declares what a login and registration screen must offer: error display including a popup,
 * navigation to phone validation, home, the main menu or full registration, and opening a login
 * web page.
 */
package app.view2;

import android.content.Context;

import app.model.ModelUtils;

public interface LoginRegistrationView extends BaseView {
    Context getCtx();
    void showError(String errorMsg);
    void showGenericError();
    void showDatabaseGenericError(String errorMsg);
    void showNotCancelableError(String msg);
    void goToSplash(boolean openExtendedHome, boolean updateDB, boolean hasExpiredAccess, boolean forceSplash, boolean goToReportInterruption);
    /**
     * goToValidatePhoneNumber and goToMainMenu both need an app.model.User, so the caller must
     * hold one first.
     */
    void goToValidatePhoneNumber(app.model.User user);
    void showErrorAndGoToHome();
    void openLoginWebPage();
    void showErrorPopup(String errorMsg);
    void openFullRegistration();
    void goToMainMenu(app.model.User user);
}
