/*
 * Screen contract for one tracking entry: showTracking receives the item plus whether it came from
 * a list, showBottomFragment takes a title and message, and loading and two error calls complete
 * it.
 */
package app.view2;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.TrackingItemView;

public interface TrackingView extends BaseView {
    @Override
    Context getCtx();
    void showErrorAndGoBack();
    void showLoading();
    void hideLoading();
    void showBottomFragment(String title, String message);
    void showTracking(boolean fromList, TrackingItemView item);
    void showProduttoriError();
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
