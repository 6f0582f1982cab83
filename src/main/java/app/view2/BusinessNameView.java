/*
 * Callback contract for a screen: isBusinessName hands it a boolean result together with an error
 * string, and showErrorAndGoToHome pairs an error with navigation home. The remaining methods
 * restate BaseView declarations.
 */
package app.view2;

import android.content.Context;

public interface BusinessNameView extends BaseView{
    void isBusinessName(boolean isBusiness, String error);
    void showErrorAndGoToHome();
    @Override
    Context getCtx();
    @Override
    void goToSplash(boolean logout, boolean sessionExpired, boolean forceUpdate, boolean maintenance, boolean clearData);
    @Override
    void showDatabaseGenericError(String message);
    @Override
    void showError(String message);
    @Override
    void showGenericError();
    @Override
    void showNotCancelableError(String message);
}
