/*
 * Contract for the report-start screen. The presenter can show the user's data, toggle loading,
 * open the questions step with the outage-start response, or report errors and leave for the
 * splash.
 */
package app.view2;

import android.content.Context;

import app.response.StartOutageProcessResponseData;
import app.model.ModelUtils;

public interface NewReportView extends BaseView  {
    Context getCtx();
    void showError(String errorMsg);
    void showGenericError();
    void showDatabaseGenericError(String errorMsg);
    void showNotCancelableError(String msg);
    void goToSplash(boolean openExtendedHome, boolean updateDB, boolean hasExpiredAccess, boolean forceSplash, boolean goToReportInterruption);
    void hideLoading();
    /**
     * Receives the whole outage-start response object, so changes to that type reach every
     * implementation.
     */
    void openQuestionsFragment(StartOutageProcessResponseData startOutageProcessResponseData);
    void showUserInfo(app.model.User user);
    void showLoading();
}
