/*
 * Screen contract for a list of cart items: initView and initRecyclerView build it,
 * changeItemState moves one item found by uuid from a current state to a new one, and two error
 * calls either go back or refresh.
 */
package app.view2;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.ShoppingCartItemView;

import java.util.ArrayList;

public interface ShoppingCartView extends BaseView {
    @Override
    Context getCtx();
    void changeItemState(String uuid, String stateCurrent, String stateNew);
    void showPopupConfirmDelete();
    void initView();
    void initRecyclerView(ArrayList<ShoppingCartItemView> items);
    void showErrorAndGoBack();
    void showErrorAndRefreshData();
    void showLoading();
    void hideLoading();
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
