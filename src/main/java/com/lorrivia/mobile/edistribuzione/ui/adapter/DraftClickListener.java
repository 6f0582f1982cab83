/*
 * Turns clicks on a draft row into a call on the adapter's draft callback, with an action word
 * chosen by id.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter;

import android.view.View;

import com.lorrivia.mobile.edistribuzione.model.DraftItemView;

public final class DraftClickListener implements View.OnClickListener {
	// Selects which click handler runs.
	public final int id;
	public final DraftItemView item;
	public final DraftAdapter adapter;

	public DraftClickListener(DraftAdapter draftAdapter, DraftItemView draftItemView, int id) {
		this.id = id;
		this.adapter = draftAdapter;
		this.item = draftItemView;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		// Id 0 sends "resume" and any other id sends "delete", so an unexpected id such as 5 sends
		// "delete".
		switch (this.id) {
			case 0:
				this.adapter.getDraftCallback().onDraftClick(this.item, "resume");
				return;
			default:
				this.adapter.getDraftCallback().onDraftClick(this.item, "delete");
				return;
		}
	}
}
