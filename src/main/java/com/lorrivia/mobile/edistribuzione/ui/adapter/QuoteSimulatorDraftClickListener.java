package com.lorrivia.mobile.edistribuzione.ui.adapter;

import android.view.View;

import com.lorrivia.mobile.edistribuzione.model.QuoteSimulatorDraftItemView;

/**
 * Id 0 resumes the draft and any other id deletes it. An id outside 0 and 1 therefore deletes. No
 * position is stored.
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
				QuoteSimulatorDraftViewHolder.onResumeClick(this.adapter, this.item, view);
				return;
			default:
				QuoteSimulatorDraftViewHolder.onDeleteClick(this.adapter, this.item, view);
				return;
		}
	}
}
