/*
 * Callbacks for attachment rows. Name and action clicks carry the item and its position, while
 * link clicks carry only a URL string.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter;

import com.lorrivia.mobile.edistribuzione.model.AttachmentListItemView;

public interface AttachmentListener {

	void onDocNameClick	(AttachmentListItemView attachmentListItemView, int position);

	void onDocNameLinkClick(String url);

	void onDocActionClick(AttachmentListItemView attachmentListItemView, int position);
}
