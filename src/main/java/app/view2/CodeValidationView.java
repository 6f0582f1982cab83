package app.view2;

import android.content.Context;

import app.model.ModelUtils;

public interface CodeValidationView extends BaseView {

    Context getCtx();
    void showError(String errorMsg);
    void showGenericError();
    void showDatabaseGenericError(String errorMsg);
    void showNotCancelableError(String msg);
    void goToSplash(boolean openExtendedHome, boolean updateDB, boolean hasExpiredAccess, boolean forceSplash, boolean goToReportInterruption);
    /**
     * Takes a app.model.User, so the caller must hold a built user before invoking.
     */
    void showHomeFull(app.model.User user);
    void showCodeInvalid(String phoneNumber);
}
