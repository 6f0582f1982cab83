/*
 * Screen contract that receives a List of Pod objects to display, shows and hides loading, and
 * reports bad data and closes through one combined call, while the rest is BaseView.
 */
package app.view2;

import android.content.Context;

import app.model.Pod;

import java.util.List;

public interface PodListView extends BaseView {
    void showLoading();
    void hideLoading();
    void showErrorDataAndClose();
    @Override
    Context getCtx();
    void displayPods(List<Pod> podList);
    @Override
    void goToSplash(boolean logout, boolean sessionExpired, boolean forceUpdate, boolean maintenance, boolean clearData);
    @Override
    void showDatabaseGenericError(String message);
    @Override
    void showError(String message);
    @Override
    void showGenericError();
    @Override
    void showNotCancelableError(String message);
}
