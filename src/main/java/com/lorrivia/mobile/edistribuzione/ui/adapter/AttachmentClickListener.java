/*
 * Forwards clicks on an attachment row to the adapter's attachment callback, passing the row's
 * item and its adapter position.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter;

import android.view.View;

import com.lorrivia.mobile.edistribuzione.model.AttachmentListItemView;

public final class AttachmentClickListener implements View.OnClickListener {
	// Selects which click handler runs.
	public final int id;
	public final AttachmentAdapter adapter;
	public final AttachmentListItemView item;
	public final AttachmentViewHolder holder;

	public AttachmentClickListener(AttachmentAdapter adapter, AttachmentListItemView item, AttachmentViewHolder holder, int id) {
		this.id = id;
		this.adapter = adapter;
		this.item = item;
		this.holder = holder;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		// Id 0 reports a click on the document name, and every other id reports a click on the
		// document action. The position is read from the holder when the click happens, not stored
		// when the listener is built.
		switch (this.id) {
			case 0:
				this.adapter.getAttachmentCallback().onDocNameClick(this.item, this.holder.getAdapterPosition());
				return;
			default:
				this.adapter.getAttachmentCallback().onDocActionClick(this.item, this.holder.getAdapterPosition());
				return;
		}
	}
}
