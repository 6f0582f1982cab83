/*
 * Declares what the e-payment view can ask of its presenter. This covers loading invoices for a
 * date range, building a shopping cart and adding or changing its items, and downloading an
 * invoice. It also holds the filter, the total amount and the current user, which the screens read
 * back through getters.
 */
package com.lorrivia.mobile.edistribuzione.presenter.e_payment;

import app.model.User;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.EPaymentFilter;
import com.lorrivia.mobile.edistribuzione.model.InvoiceItemView;

import java.util.ArrayList;

import contract.ActivityModelContract;

/**
 * Interface showing the methods that are
 * available to the view.
 */

public interface EPaymentPresenter extends ActivityModelContract {

    void createShoppingCart(boolean isMainFlow);

    void changeItemState(String supplyCode, String shoppingCartID, String itemState);

    void addInvoiceToShoppingCart(InvoiceItemView item, boolean isMainFlow);

    void downloadInvoice(String operationID,String userId);

    /**
     * The end date comes before the start date in this signature, so callers must pass them in
     * that order.
     */
    void getInvoices(boolean fullUpdate,String endDate,String startDate);

    void getInvoiceByID(InvoiceItemView invoice);

    Context getContext();

    String getShoppingCartID();

    ArrayList<InvoiceItemView> getInvoicesList();

    void onPayButtonClick();

    //variabile relativa al totale
    String getTotalAmount();
    void setTotalAmount(String amount);

    int getAmountNumber();
    void setAmountNumber(int number);

    //view method
    void onViewStartReady();
    String initStartDate();
    String initEndDate();
    String formatStringDate(String date);

    /**
     * The filter can be read, filled from another filter object or cleared through these three
     * calls.
     */
    EPaymentFilter getEPaymentFilter();
    void setEPaymentFilterFields(EPaymentFilter filter);
    void clearFilterObject();

    void saveFilterList(ArrayList<InvoiceItemView> invoiceItemViews);
    void deleteInvoicesList();

    void getDetailBasicUser(String clientId);
    User getUser();

}
