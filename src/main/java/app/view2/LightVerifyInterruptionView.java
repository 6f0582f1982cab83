/*
 * Besides the restated BaseView calls, it adds loading toggles, goToHome and showPODInformation.
 * The members marked @Override must match BaseView methods, as the compiler checks.
 */
package app.view2;

import android.content.Context;

import app.response.GetOutagesInfoResponseData;

public interface LightVerifyInterruptionView extends BaseView {
    /**
     * Takes a source string, an int and the outages data. The interface puts no range on the int.
     */
    void showPODInformation(String from, int response, GetOutagesInfoResponseData info);
    void showLoading();
    void hideLoading();
    @Override
    Context getCtx();
    void goToHome();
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
