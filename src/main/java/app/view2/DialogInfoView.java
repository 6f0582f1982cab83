/*
 * Screen contract that receives a list of dialog info entries to show, brackets work with
 * showLoading(String) and hideLoading, and can leave through showErrorAndGoBack or returnToDetail.
 */
package app.view2;

import android.content.Context;

import app.response.GetDialogInfoResponseData;

import java.util.List;

public interface DialogInfoView extends BaseView {
    @Override
    Context getCtx();
    void showDialogInfo(List<GetDialogInfoResponseData> dialogList);
    void showLoading(String msg);
    void hideLoading();
    void showErrorAndGoBack();
    void returnToDetail();
    @Override
    void goToSplash(boolean logout, boolean sessionExpired, boolean forceUpdate, boolean maintenance, boolean clearData);
    @Override
    void showDatabaseGenericError(String message);
    @Override
    void showError(String message);
    @Override
    void showGenericError();
    @Override
    void showNotCancelableError(String message);
}
