/*
 * POD search screen contract. The presenter fills province, municipality and CAP spinners, toggles
 * loading, opens a POD list with a return flag, and picks one of four popup errors.
 */
package app.view2;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.Provincia;

import java.util.ArrayList;

import app.model.Municipality;

public interface PodSearchView extends BaseView {

    @Override
    void goToSplash(boolean clearTask, boolean clearBackStack, boolean autoLogin,
                    boolean fromScreenOff, boolean appInBackground);

    @Override
    void showDatabaseGenericError(String method);

    void showLoading();

    void hideLoading();

    /**
     * backToProfile travels in the same call as the list of POD id strings.
     */
    void openPODList(ArrayList<String> podList, boolean backToProfile);

    void initProvincesSpinner(ArrayList<Provincia> provinces);

    void initCommonsSpinner(ArrayList<Municipality> municipalities);

    void initCAPsSpinner(ArrayList<String> caps);

    @Override
    void showNotCancelableError(String message);

    @Override
    void showError(String message);

    @Override
    void showGenericError();

    /**
     * None of these four popup callbacks takes an argument, so their message text comes from the
     * view.
     */
    void showPopupError();
    void showPopupErrorRefineSearch();
    void showPopupErrorManualInsert();
    void showPopupErrorAndGoBack();


    @Override
    Context getCtx();

}
