package app.view2;

import android.content.Context;

import app.model.ModelUtils;

public interface ModeSelectionView extends BaseView {
    Context getCtx();
    void showError(String errorMsg);
    void showGenericError();
    void showDatabaseGenericError(String errorMsg);
    void showNotCancelableError(String msg);
    void goToSplash(boolean openExtendedHome, boolean updateDB, boolean hasExpiredAccess, boolean forceSplash, boolean goToReportInterruption);
    /**
     * Typed as app.model.AccessLevel, so only values of that type can be passed, not raw strings
     * or ints.
     */
    void setMode(app.model.AccessLevel ACCESS_LEVEL);
}
