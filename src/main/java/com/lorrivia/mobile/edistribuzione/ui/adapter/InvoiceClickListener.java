/*
 * Forwards clicks on an invoice row to the adapter's invoices callback, mapping the id to an
 * InvoiceActionType.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter;

import android.view.View;

import com.lorrivia.mobile.edistribuzione.model.InvoiceActionType;
import com.lorrivia.mobile.edistribuzione.model.InvoiceItemView;

public final class InvoiceClickListener implements View.OnClickListener {
	// Selects which click handler runs.
	public final int id;
	public final InvoiceItemView item;
	/**
	 * Fixed when the listener is created, so a listener built for a row keeps reporting that
	 * index. AttachmentClickListener, by contrast, reads the holder's position on each click.
	 */
	public final int position;
	public final InvoicesAdapter adapter;

	public InvoiceClickListener(InvoicesAdapter invoicesAdapter, InvoiceItemView invoiceItemView, int position, int id) {
		this.id = id;
		this.adapter = invoicesAdapter;
		this.item = invoiceItemView;
		this.position = position;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		// Id 0 maps to OPEN and 1 to DOWNLOAD. Any other id, such as 2 or -1, maps to ADD.
		switch (this.id) {
			case 0:
				this.adapter.getInvoicesCallback().onInvoiceClick(this.item, InvoiceActionType.OPEN, this.position);
				return;
			case 1:
				this.adapter.getInvoicesCallback().onInvoiceClick(this.item, InvoiceActionType.DOWNLOAD, this.position);
				return;
			default:
				this.adapter.getInvoicesCallback().onInvoiceClick(this.item, InvoiceActionType.ADD, this.position);
				return;
		}
	}
}
