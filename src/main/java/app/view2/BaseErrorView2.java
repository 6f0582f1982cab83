/*
 * Declares an error view's contract: a context getter, four error-display callbacks and a splash
 * navigation method driven by five boolean flags.
 */
package app.view2;

import android.content.Context;

public interface BaseErrorView2 extends BaseView {
    Context getCtx();
    void showError(String errorMsg);
    void showGenericError();
    void showDatabaseGenericError(String errorMsg);
    void showNotCancelableError(String msg);
    void goToSplash(boolean openExtendedHome, boolean updateDB, boolean hasExpiredAccess, boolean forceSplash, boolean goToReportInterruption);
}
