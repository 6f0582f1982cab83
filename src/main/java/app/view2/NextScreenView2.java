/*
 * Declares a view contract with the shared error callbacks plus nextScreen, which takes an int
 * status and two strings, id and type, for navigation.
 */
package app.view2;

import android.content.Context;

public interface NextScreenView2 extends BaseView {
    Context getCtx();
    void showError(String errorMsg);
    void showGenericError();
    void showDatabaseGenericError(String errorMsg);
    void showNotCancelableError(String msg);
    void goToSplash(boolean openExtendedHome, boolean updateDB, boolean hasExpiredAccess, boolean forceSplash, boolean goToReportInterruption);
    void nextScreen(int status, String id, String type);
}
