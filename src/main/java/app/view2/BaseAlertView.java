/*
 * Declares the screen contract for an alert view: a context getter, four error callbacks and a
 * splash navigation taking five booleans.
 */
package app.view2;

import android.content.Context;

public interface BaseAlertView extends BaseView {
    Context getCtx();
    void showError(String errorMsg);
    void showGenericError();
    void showDatabaseGenericError(String errorMsg);
    void showNotCancelableError(String msg);
    void goToSplash(boolean openExtendedHome, boolean updateDB, boolean hasExpiredAccess, boolean forceSplash, boolean goToReportInterruption);

}
