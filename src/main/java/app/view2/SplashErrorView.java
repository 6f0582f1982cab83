/*
 * Consists only of BaseView's six members restated; a class must implement this interface by name
 * to be used where a SplashErrorView is required.
 */
package app.view2;

import android.content.Context;

public interface SplashErrorView extends BaseView {

    @Override
    Context getCtx();
    @Override
    void goToSplash(boolean withAnimation, boolean cleanPreference, boolean isServerMaintenance, boolean endHome, boolean isUpdate);
    @Override
    void showError(String message);
    @Override
    void showNotCancelableError(String message);
    @Override
    void showDatabaseGenericError(String message);
    @Override
    void showGenericError();
}
