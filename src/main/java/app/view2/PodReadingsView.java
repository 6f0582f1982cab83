/*
 * Declares the same reading-related callbacks as GraphsView except hideGraphs, besides BaseView's
 * methods. A presenter supplies the POD list, refreshes one Pod's readings, and toggles
 * fragment-level and per-POD loading states.
 */
package app.view2;

import android.content.Context;

import java.util.List;

import app.model.Pod;

public interface PodReadingsView extends BaseView {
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
}
