package com.lorrivia.mobile.edistribuzione.presenter.e_payment;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.EPaymentFilter;
import com.lorrivia.mobile.edistribuzione.model.InvoiceItemView;

import java.util.ArrayList;

import contract.ActivityModelContract;

/**
 * Interface showing the filter methods that are
 * available to the view.
 * Interface EPaymentFilterFragmentPresenter
  */
public interface EPaymentFilterFragmentPresenter extends ActivityModelContract{


    Context getContext();

    /**
     * Dates are passed start first here, unlike getInvoices in the main presenter.
     */
    boolean isDateOK(String startDate,String endDate);

    /**
     * Returns the invoices from the full list that match the filter.
     */
    ArrayList<InvoiceItemView> getFilteredInvoices(ArrayList<InvoiceItemView> invoiceAllList,EPaymentFilter filter);

}
