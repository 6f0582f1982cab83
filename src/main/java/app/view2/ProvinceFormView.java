/*
 * Province form contract with the same three spinner setters as CapFormView and PodSearchView,
 * loading toggles and a services-menu error exit, plus enableSave.
 */
package app.view2;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.Provincia;

import java.util.ArrayList;

import app.model.Municipality;

public interface ProvinceFormView extends BaseView {

    @Override
    void goToSplash(boolean clearTask, boolean clearBackStack, boolean autoLogin,
                    boolean fromScreenOff, boolean appInBackground);

    /**
     * Parameters are ArrayLists; provinces and municipalities are typed, while CAPs are plain
     * Strings.
     */
    void initProvincesSpinner(ArrayList<Provincia> provinces);

    void initCommonsSpinner(ArrayList<Municipality> municipalities);

    void initCAPsSpinner(ArrayList<String> caps);

    @Override
    void showDatabaseGenericError(String method);

    void showErrorAndGoToServicesMenu();

    void showLoading();

    void hideLoading();

    void enableSave();

    @Override
    void showNotCancelableError(String message);

    @Override
    void showError(String message);

    @Override
    void showGenericError();

    @Override
    Context getCtx();
}
