/*
 * Declares the callbacks a presenter can call on a screen built from address spinners. Besides the
 * error, splash and context methods inherited from BaseView, it adds loading toggles, one init
 * method per spinner (each fed a list) and a combined error-and-exit to the services menu.
 */
package app.view2;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.Provincia;
import com.lorrivia.mobile.edistribuzione.model.Toponym;

import java.util.ArrayList;

import app.model.Municipality;

public interface AddressSpinnerView extends BaseView {
    /**
     * Re-declares BaseView's error callback with an identical signature, so one implementation
     * satisfies both interfaces.
     */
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

    void initToponymSpinner(ArrayList<Toponym> toponyms);

    void initCommonsSpinner(ArrayList<Municipality> municipalities);

    void initProvincesSpinner(ArrayList<Provincia> provinces);

    /**
     * CAP values arrive as plain strings rather than as a model type.
     */
    void initCAPsSpinner(ArrayList<String> caps);

    /**
     * The Delivery variants take the same list types as their unprefixed counterparts, so the
     * method the caller picks decides which set of spinners is filled.
     */
    void initCommonsDeliverySpinner(ArrayList<Municipality> municipalities);

    void initProvincesDeliverySpinner(ArrayList<Provincia> provinces);

    void initCAPsDeliverySpinner(ArrayList<String> caps);

    void showErrorAndGoToServicesMenu();
}
