/*
 * Click listener that picks one of five branches by id and casts three untyped values to the types
 * that branch needs. A wrong combination therefore fails with ClassCastException only when the
 * view is clicked.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorrivia.mobile.edistribuzione.model.PODRubricItemView;
import com.lorrivia.mobile.edistribuzione.model.SimpleListItemView;
import com.lorrivia.mobile.edistribuzione.model.TrackingItemView;
import com.lorrivia.mobile.edistribuzione.model.VerticalStepperItemView;
import com.lorrivia.mobile.edistribuzione.ui.fragment.services.ServicesCommunicationsAndDocumentsListFragment;

import java.util.ArrayList;

public final class MultiClickListener implements View.OnClickListener {
	// Selects which click handler runs.
	public final int id;
	public final Object first;
	public final Object second;
	public final Object third;

	public MultiClickListener(Object first, Object second, Object third, int id) {
		this.id = id;
		this.first = first;
		this.second = second;
		this.third = third;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		switch (this.id) {
			// Here first is the POD rubric adapter, second the item and third its view holder,
			// whose position is read at click time.
			case 0:
				((PodRubricAdapter) this.first).getPodRubricCallback().onPODEdit((PODRubricItemView) this.second, ((PodRubricViewHolder) this.third).getAdapterPosition());
				return;
			// Same adapter, item and holder layout as id 0, used here for a text click on a simple
			// list row.
			case 1:
				((SimpleRecyclerViewAdapter) this.first).getCallback().onTextClick((SimpleListItemView) this.second, ((SimpleListViewHolder) this.third).getAdapterPosition());
				return;
			// Same layout again, used here for a click on a tracking row.
			case 2:
				((TrackingAdapter) this.first).getTrackingListCallback().onTrackingClick((TrackingItemView) this.second, ((TrackingViewHolder) this.third).getAdapterPosition());
				return;
			// Here first is the list fragment, second a raw ArrayList and third the Button. The
			// last two are passed straight to buttonListener.
			case 3:
				((ServicesCommunicationsAndDocumentsListFragment) this.first).buttonListener((ArrayList) this.second, (Button) this.third);
				return;
			// Any id other than 0 to 3 lands here. First is the stepper listener and second a
			// TextView whose current text becomes actionType. The third item's pod and requestID
			// fill the linkLabel and link parameters, in that order.
			default:
				((VerticalStepperListener) this.first).onVerticalStepperActionClick(((TextView) this.second).getText().toString(), ((VerticalStepperItemView) this.third).getPod(), ((VerticalStepperItemView) this.third).getRequestID());
				return;
		}
	}
}
