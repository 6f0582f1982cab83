/*
 * Declares a status view's contract: a context getter, four error callbacks and goToSplash, where
 * swapped boolean arguments still compile silently.
 */
package app.view2;

import android.content.Context;

public interface BaseStatusView extends BaseView {
    Context getCtx();
    void showError(String errorMsg);
    void showGenericError();
    void showDatabaseGenericError(String errorMsg);
    void showNotCancelableError(String msg);
    void goToSplash(boolean openExtendedHome, boolean updateDB, boolean hasExpiredAccess, boolean forceSplash, boolean goToReportInterruption);
}
