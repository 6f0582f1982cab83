/*
 * Single callback for invoice row actions, where actionType tells open, download and add apart and
 * position gives the row.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter;

import com.lorrivia.mobile.edistribuzione.model.InvoiceActionType;
import com.lorrivia.mobile.edistribuzione.model.InvoiceItemView;

public interface InvoiceListener {

  void onInvoiceClick(InvoiceItemView invoiceItemView, InvoiceActionType actionType, int position);
}
