/*
 * Declares a loading screen contract: the shared context and error callbacks, an error that also
 * returns to the services menu, and loading show and hide.
 */
package app.view2;

import android.content.Context;

public interface ServicesMenuLoadingView extends BaseView {
    Context getCtx();
    void showLoading();
    void showError(String errorMsg);
    void showErrorAndGoToServicesMenu();
    void showGenericError();
    void showDatabaseGenericError(String errorMsg);
    void showNotCancelableError(String msg);
    void goToSplash(boolean openExtendedHome, boolean updateDB, boolean hasExpiredAccess, boolean forceSplash, boolean goToReportInterruption);
    void hideLoading();
}
