/*
 * Declares the callbacks for a POD information screen on top of BaseView's methods. It adds
 * loading toggles, a return home, and showPODInformation, which receives the POD id, an int index
 * and the outages data.
 */
package app.view2;

import android.content.Context;

import app.response.GetOutagesInfoResponseData;

public interface PodInformationView extends BaseView {
    @Override
    void showError(String error);

    @Override
    void showNotCancelableError(String error);

    @Override
    void showGenericError();

    @Override
    void showDatabaseGenericError(String error);

    @Override
    void goToSplash(boolean clearBackStack, boolean clearTask, boolean animation,
                    boolean fadeAnimation, boolean finishAll);
    @Override
    Context getCtx();

    void showLoading();

    void hideLoading();

    void goToHome();

    void showPODInformation(String podId, int index, GetOutagesInfoResponseData outagesInfo);
}
