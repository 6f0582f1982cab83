/*
 * Callback for a rating tap on a feedback row, reporting the item and its position.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter;

import com.lorrivia.mobile.edistribuzione.model.FeedbackListItemView;

public interface FeedbackRatingListener {

	void onRatingClick(FeedbackListItemView feedbackListItemView, int position);
}
