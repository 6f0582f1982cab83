/*
 * Declares a dialog view's screen contract: a context getter, four error callbacks and goToSplash,
 * whose five booleans must follow declared order.
 */
package app.view2;

import android.content.Context;

public interface BaseDialogView extends BaseView {

    Context getCtx();
    void showError(String errorMsg);
    void showGenericError();
    void showDatabaseGenericError(String errorMsg);
    void showNotCancelableError(String msg);
    void goToSplash(boolean openExtendedHome, boolean updateDB, boolean hasExpiredAccess, boolean forceSplash, boolean goToReportInterruption);
}
