/*
 * Declares a feedback view's contract: a context getter, four error callbacks and goToSplash,
 * where swapped booleans still compile, so order matters.
 */
package app.view2;

import android.content.Context;

public interface BaseFeedbackView extends BaseView {
    Context getCtx();
    void showError(String errorMsg);
    void showGenericError();
    void showDatabaseGenericError(String errorMsg);
    void showNotCancelableError(String msg);
    void goToSplash(boolean openExtendedHome, boolean updateDB, boolean hasExpiredAccess, boolean forceSplash, boolean goToReportInterruption);
}
