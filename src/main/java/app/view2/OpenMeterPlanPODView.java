/*
 * Contract for a screen that lists Pod objects and can report a data error and close.
 */
package app.view2;

import android.content.Context;

import java.util.List;

import app.model.Pod;

public interface OpenMeterPlanPODView extends BaseView {

    @Override
    void goToSplash(boolean clearTask, boolean clearBackStack, boolean autoLogin, boolean fromScreenOff, boolean appInBackground);

    /**
     * Takes a java.util.List of Pod, unlike the ArrayList parameters used by other views in this
     * package.
     */
    void displayPods(List<Pod> podList);

    void showErrorDataAndClose();

    @Override
    void showDatabaseGenericError(String method);

    @Override
    void showNotCancelableError(String message);

    @Override
    void showError(String message);

    @Override
    void showGenericError();

    @Override
    Context getCtx();
}
