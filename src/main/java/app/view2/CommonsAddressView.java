/*
 * Declares what an address-picking screen must offer: loading show and hide, error callbacks
 * including one that also goes back, and spinner setup.
 */
package app.view2;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.Provincia;

import java.util.ArrayList;

import app.model.ModelUtils;

public interface CommonsAddressView extends BaseView {
    Context getCtx();
    void showLoading();
    void showError(String errorMsg);
    void showErrorAndGoBack();
    void showGenericError();
    void showDatabaseGenericError(String errorMsg);
    void showNotCancelableError(String msg);
    void goToSplash(boolean openExtendedHome, boolean updateDB, boolean hasExpiredAccess, boolean forceSplash, boolean goToReportInterruption);
    void hideLoading();
    /**
     * Provinces and municipalities come through separate callbacks, so the caller can fill each
     * spinner independently.
     */
    void initProvincesSpinner(ArrayList<Provincia> allProvince);
    void initCommonsSpinner(ArrayList<app.model.Municipality> communesList);
}
