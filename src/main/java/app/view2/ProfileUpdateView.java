/*
 * Declares a profile update screen's contract: the shared error callbacks, returning to the
 * profile menu, an update-done notice and data display.
 */
package app.view2;

import android.content.Context;

import app.response.GetUserDataResponse;

public interface ProfileUpdateView extends BaseView {

    Context getCtx();
    void showError(String errorMsg);
    void showGenericError();
    void showDatabaseGenericError(String errorMsg);
    void showNotCancelableError(String msg);
    void goToSplash(boolean openExtendedHome, boolean updateDB, boolean hasExpiredAccess, boolean forceSplash, boolean goToReportInterruption);
    void openProfileMenu();
    /**
     * printData receives the whole GetUserDataResponse rather than separate fields.
     */
    void printData(GetUserDataResponse data);
    void updateDone();
}
