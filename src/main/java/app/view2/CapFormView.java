/*
 * Declares the callbacks for a province, municipality and CAP form screen. The presenter hands it
 * three lists for three spinners, switches a loading state on and off, and can end the flow with
 * showErrorAndGoToServicesMenu. The redeclared BaseView methods cover splash and error handling.
 */
package app.view2;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.Provincia;

import java.util.ArrayList;

import app.model.Municipality;

public interface CapFormView extends BaseView {

    @Override
    void goToSplash(boolean clearTask, boolean clearBackStack, boolean autoLogin,
                    boolean fromScreenOff, boolean appInBackground);

    @Override
    void showDatabaseGenericError(String method);

    void showErrorAndGoToServicesMenu();

    void showLoading();

    void hideLoading();

    /**
     * The parameter type is ArrayList, not List, so a caller holding another List implementation
     * must copy it first.
     */
    void initProvincesSpinner(ArrayList<Provincia> provinces);

    void initCommonsSpinner(ArrayList<Municipality> municipalities);

    void initCAPsSpinner(ArrayList<String> caps);

    @Override
    void showNotCancelableError(String message);

    @Override
    void showError(String message);

    @Override
    void showGenericError();

    @Override
    Context getCtx();
}
