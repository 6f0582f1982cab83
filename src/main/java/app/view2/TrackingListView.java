/*
 * Screen contract for a tracking list: initRecyclerView displays a list of TrackingItemView and
 * saveTrackingList receives one, while the error methods go back, go to a filter fragment, or
 * report a practice selection error.
 */
package app.view2;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.TrackingItemView;

import java.util.ArrayList;

public interface TrackingListView extends BaseView {
    @Override
    Context getCtx();
    void showLoading();
    void hideLoading();
    void initRecyclerView(ArrayList<TrackingItemView> trackingList);
    void showErrorAndGoToFilterFragment();
    void showErrorAndGoBack();
    void saveTrackingList(ArrayList<TrackingItemView> trackingList);
    void showErrorPracticeSelected();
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
