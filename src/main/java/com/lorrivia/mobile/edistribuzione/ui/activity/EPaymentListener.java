/*
 * Contract an e-payment host implements. It covers date and filter state, invoice listing and
 * selection, cart amount and total, download-button control, file download, loading and error
 * handling.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import android.widget.ScrollView;

import com.lorrivia.mobile.edistribuzione.model.EPaymentFilter;
import com.lorrivia.mobile.edistribuzione.model.InvoiceItemView;

import java.util.ArrayList;

public interface EPaymentListener {
    void onOtherFiltersClick(ArrayList<String> tipoFiltro, ArrayList<String> arrayListFilter);

    String getEndDate();
    String getStartDate();
    void onSearchButtonPress(String WFT);
    void saveEPaymentFilterObject(EPaymentFilter filter);

    void clearFilterObject();
    /**
     * getInvoices takes its filter and sort criteria as strings, not as typed values.
     */
    void getInvoices(String filterBy, String orderBy);

    void setAmountNumber(int amountNumber);
    int getAmountNumber();
    void onInvoiceClick(InvoiceItemView item);
    /**
     * The showToast flag lets callers add an invoice with or without a toast.
     */
    void onInvoiceAddClick(InvoiceItemView item, boolean showToast);
    void editShoppingCartToolbar();
    void setTotalAmount(String totalAmount);
    void hideLoading();
    void showLoading();
    ScrollView getScrollView();
    void onPayButtonClick();
    void saveFilterList(ArrayList<InvoiceItemView>invoicesList);

    /**
     * The cart identifier and the total come back as strings, the same form in which
     * setTotalAmount receives the total.
     */
    String getShoppingCartID();
    String getTotalAmount();

    void showFilterFragment();
    void showBottomFragment();

    void hideDownloadButton();

    void showDownloadButton();
    ArrayList<InvoiceItemView> getInvoicesList();

    void downloadInvoice(String typeOfAction, String WFT);
    /**
     * changeItemState takes its state flags as strings, not booleans, so implementers must parse
     * them.
     */
    void changeItemState(String fileName, String loadingFinished, String isLongClick);
    void showErrorAndGoBack();

    void showErrorAndRefreshData();

    app.model.User getUser();
}
