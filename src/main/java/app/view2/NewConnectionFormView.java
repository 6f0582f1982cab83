/*
 * Declares what a new-connection form screen must offer: a loading state, several kinds of error
 * message, navigation back to the splash screen, and selection lists for two addresses built from
 * province, municipality and CAP data.
 */
package app.view2;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.Provincia;
import com.lorrivia.mobile.edistribuzione.model.Toponym;

import java.util.ArrayList;

import app.model.ModelUtils;

/**
 * Declares the same spinner setters as DeliveryAddressFormView plus a toponym spinner, and leaves
 * out startAlgorithm. One class can implement both with shared methods.
 */
public interface NewConnectionFormView extends BaseView {
    Context getCtx();

    void showLoading();

    void showError(String errorMsg);

    void showErrorAndGoToServicesMenu();

    void showGenericError();

    void showDatabaseGenericError(String errorMsg);

    void showNotCancelableError(String msg);

    /**
     * All five flags share the boolean type, so the compiler cannot catch swapped arguments and
     * callers must keep the declared order.
     */
    void goToSplash(boolean openExtendedHome, boolean updateDB, boolean hasExpiredAccess, boolean forceSplash, boolean goToReportInterruption);

    void hideLoading();

    /**
     * The Delivery variants fill the delivery address lists, while the unprefixed methods below
     * take the same argument types for the other address.
     */
    void initProvincesDeliverySpinner(ArrayList<Provincia> allProvince);

    void initCommonsDeliverySpinner(ArrayList<app.model.Municipality> communesList);

    void initCAPsDeliverySpinner(ArrayList<String> CAPs);

    void initProvincesSpinner(ArrayList<Provincia> allProvince);

    void initCAPsSpinner(ArrayList<String> CAPs);

    void initCommonsSpinner(ArrayList<app.model.Municipality> communesList);

    void initToponymSpinner(ArrayList<Toponym> toponyms);
    void showErrorKW();
}
