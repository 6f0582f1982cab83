/*
 * Declares a popup view's contract: a context getter, four error-display callbacks and a splash
 * navigation method taking five boolean flags.
 */
package app.view2;

import android.content.Context;

public interface BasePopupView extends BaseView {
    Context getCtx();
    void showError(String errorMsg);
    void showGenericError();
    void showDatabaseGenericError(String errorMsg);
    void showNotCancelableError(String msg);
    void goToSplash(boolean openExtendedHome, boolean updateDB, boolean hasExpiredAccess, boolean forceSplash, boolean goToReportInterruption);

}
