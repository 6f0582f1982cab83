/*
 * Declares what a screen showing dialog info must offer: error callbacks, loading control, a
 * dismissDialog call and display of GetDialogInfoResponseData items.
 */
package app.view2;

import android.content.Context;

import java.util.List;

import app.response.GetDialogInfoResponseData;

public interface DialogInfoView2 extends BaseView {
    Context getCtx();
    void showError(String errorMsg);
    void showGenericError();
    void showDatabaseGenericError(String errorMsg);
    void showNotCancelableError(String msg);
    void goToSplash(boolean openExtendedHome, boolean updateDB, boolean hasExpiredAccess, boolean forceSplash, boolean goToReportInterruption);
    /**
     * Unlike most sibling views, showLoading takes a string naming the related operation.
     */
    void showLoading(String relatedOperation);
    void showDialogInfo(List<GetDialogInfoResponseData> dialogInfoResponseData);
    void dismissDialog();
    void hideLoading();
}
