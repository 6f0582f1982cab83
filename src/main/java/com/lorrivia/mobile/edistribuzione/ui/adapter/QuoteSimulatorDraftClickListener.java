package com.lorrivia.mobile.edistribuzione.ui.adapter;

import android.view.View;

import com.lorrivia.mobile.edistribuzione.model.QuoteSimulatorDraftItemView;

/**
 * Id 0 opens the draft's detail ("showDetail") and any other id deletes it. An id outside 0 and 1
 * therefore deletes. No position is stored.
 */
public final class QuoteSimulatorDraftClickListener implements View.OnClickListener {
	// Selects which click handler runs.
	public final int id;
	public final QuoteSimulatorDraftItemView item;
	public final QuoteSimulatorDraftAdapter adapter;

	public QuoteSimulatorDraftClickListener(QuoteSimulatorDraftAdapter quoteSimulatorDraftAdapter, QuoteSimulatorDraftItemView quoteSimulatorDraftItemView, int id) {
		this.id = id;
		this.adapter = quoteSimulatorDraftAdapter;
		this.item = quoteSimulatorDraftItemView;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		switch (this.id) {
			case 0:
				this.adapter.getQuoteSimulatorDraftCallback().onQuoteSimulatorDraftClick(this.item, "showDetail");
				return;
			default:
				this.adapter.getQuoteSimulatorDraftCallback().onQuoteSimulatorDraftClick(this.item, "delete");
				return;
		}
	}
}
