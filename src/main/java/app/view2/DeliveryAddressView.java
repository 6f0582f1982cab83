/*
 * Declares what a delivery-address screen must accept: ArrayLists to fill its municipality,
 * toponym, CAPs and province spinners, loading toggles, an error exit back to the first page, and
 * the six BaseView members it restates unchanged.
 */
package app.view2;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.Provincia;
import com.lorrivia.mobile.edistribuzione.model.Toponym;

import java.util.ArrayList;

import app.model.Municipality;

public interface DeliveryAddressView extends BaseView {

    /**
     * Each init method takes a whole ArrayList; the interface sets no rule for null or empty
     * lists, so each implementer decides how its spinner shows them.
     */
    void initCommonsDeliverySpinner(ArrayList<Municipality> municipalities);

    void initToponymSpinner(ArrayList<Toponym> toponyms);

    void initCAPsDeliverySpinner(ArrayList<String> cap);

    void initProvincesDeliverySpinner(ArrayList<Provincia> provincesList);

    @Override
    Context getCtx();

    @Override
    void goToSplash(boolean withAnimation, boolean cleanPreference, boolean isServerMaintenance, boolean endHome, boolean isUpdate);

    @Override
    void showError(String message);

    @Override
    void showNotCancelableError(String message);

    @Override
    void showDatabaseGenericError(String message);

    @Override
    void showGenericError();

    void showLoading();

    void hideLoading();

    void showErrorAndGoToFirstPage();
}
