/*
 * Declares the callbacks for a screen that shows POD data, on top of BaseView's methods. A
 * presenter passes the POD list, updates one Pod's readings, and toggles separate loading states
 * for the fragment and for per-POD readings.
 */
package app.view2;

import android.content.Context;

import java.util.List;

import app.model.Pod;

public interface GraphsView extends BaseView {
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

    void onPODList(List<Pod> actualPods);

    void showErrorDataAndClose();

    void updatePODReadings(Pod pod);

    void showLoadingFromFragment();

    void showLoadingPodReadings(Pod pod);

    void hideLoadingPodReadings();

    void hideLoadingFromFragment();
    void hideGraphs();
}
