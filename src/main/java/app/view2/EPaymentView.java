/*
 * Declares the operations a screen must provide during invoice payment: switching between the
 * start, filter, invoice list and invoice detail fragments, editing the shopping cart, showing
 * loading, and reporting payment success, cancellation or errors.
 */
package app.view2;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.InvoiceItemView;

public interface EPaymentView extends BaseView {
    @Override
    Context getCtx();
    void nexiPopupError();
    void nexiOnCancel();
    void onSuccessPayment();
    void showStartFragment();
    void showFilterFragment();
    void openInvoicesListFragment(boolean resume);
    void openDetailInvoiceFragment(InvoiceItemView invoice);
    void editShoppingCartToolbar();
    void createShoppingCart();
    void showBasicUserError();
    void showLoading();
    void hideLoading();
    void showErrorAndRefreshData();
    void showErrorAndGoBack();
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
