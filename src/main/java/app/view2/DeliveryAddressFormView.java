/*
 * Declares the callbacks a delivery address form must offer: loading show and hide, error display
 * including a return to the services menu, spinner setup for provinces, municipalities and postal
 * codes, and startAlgorithm taking an address.
 */
package app.view2;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.Provincia;

import java.util.ArrayList;

import app.model.ModelUtils;

public interface DeliveryAddressFormView extends BaseView {
    Context getCtx();
    void showLoading();
    void showError(String errorMsg);
    void showErrorAndGoToServicesMenu();
    void showGenericError();
    void showDatabaseGenericError(String errorMsg);
    void showNotCancelableError(String msg);
    void goToSplash(boolean openExtendedHome, boolean updateDB, boolean hasExpiredAccess, boolean forceSplash, boolean goToReportInterruption);
    void hideLoading();
    /**
     * The Delivery-suffixed setters form a trio separate from the unsuffixed setters below, so two
     * independent sets of spinners can be filled.
     */
    void initProvincesDeliverySpinner( ArrayList<Provincia> allProvince);
    void initCommonsDeliverySpinner(ArrayList<app.model.Municipality> communesList);
    void initCAPsDeliverySpinner(ArrayList<String> CAPs);
    void startAlgorithm(String address);
    void initProvincesSpinner(ArrayList<Provincia> allProvince);
    void initCAPsSpinner(ArrayList<String> CAPs);
    void initCommonsSpinner(ArrayList<app.model.Municipality> communesList);
}
