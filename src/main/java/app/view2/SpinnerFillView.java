/*
 * Screen contract that fills three spinners, from Provincia objects, Municipality objects and
 * plain strings, while showing and hiding loading, and on failure can show an error and go to the
 * services menu.
 */
package app.view2;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.Provincia;

import app.model.Municipality;

import java.util.ArrayList;

public interface SpinnerFillView extends BaseView {
    void initProvincesSpinner(ArrayList<Provincia> list);
    void initCommonsSpinner(ArrayList<Municipality> list);
    void initCAPsSpinner(ArrayList<String> list);
    void showLoading();
    void hideLoading();
    void showErrorAndGoToServicesMenu();
    @Override
    Context getCtx();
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
