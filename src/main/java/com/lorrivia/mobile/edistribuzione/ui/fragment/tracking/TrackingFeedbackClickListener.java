/*
 * Handles the tracking feedback page's two buttons. Action 0 submits feedback through the
 * fragment's presenter. Any other code goes back through the tracking listener when one is
 * attached.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.tracking;

import android.view.View;
import android.widget.EditText;

import com.lorrivia.mobile.edistribuzione.ViewIdentifiers;

/**
 * OnClickListener for TrackingFeedbackFragment
 *
 */

public final class TrackingFeedbackClickListener implements View.OnClickListener
{
	public final int action;
	public final TrackingFeedbackFragment fragment;
	
	public TrackingFeedbackClickListener(TrackingFeedbackFragment fragment, int action)
	{
		this.action = action;
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View view)
	{
		switch(action)
		{
			case 0:
				// The practice id, the answers map, the free-text answer from the view and the
				// open answer id are all read at click time. The submitted text is therefore
				// whatever is typed when the button is pressed.
				fragment.getPresenter().sendFeedback(
						fragment.getPracticeID(),
						fragment.getAnswersMap(),
						fragment.requireView().<EditText>findViewById(ViewIdentifiers.txt_data_free_answer).getText().toString(),
						fragment.getOpenAnswerID()
				);
				break;
			default:
				if (fragment.getTrackingListener() != null) fragment.getTrackingListener().onBackPressed();
				break;
		}
	}
}
