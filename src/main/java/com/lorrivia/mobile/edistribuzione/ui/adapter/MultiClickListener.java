package com.lorrivia.mobile.edistribuzione.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorrivia.mobile.edistribuzione.model.PODRubricItemView;
import com.lorrivia.mobile.edistribuzione.model.SimpleListItemView;
import com.lorrivia.mobile.edistribuzione.model.TrackingItemView;
import com.lorrivia.mobile.edistribuzione.model.VerticalStepperItemView;
import com.lorrivia.mobile.edistribuzione.ui.fragment.services.ServicesCommunicationsAndDocumentsListFragment;
import com.lorrivia.mobile.edistribuzione.util.VerticalStepperViewBuilder;

import java.util.ArrayList;

/**
 * Three untyped slots whose meaning depends on id. For ids 0–2 they hold an adapter, an item and a
 * view holder.
 */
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
		// A mismatched argument set fails with ClassCastException only when the view is clicked.
		switch (this.id) {
			case 0:
				PodRubricViewHolder.onEditClick((PODRubricAdapter) this.first, (PODRubricItemView) this.second, (PodRubricViewHolder) this.third, view);
				return;
			case 1:
				SimpleListViewHolder.onTextClick((SimpleRecyclerViewAdapter) this.first, (SimpleListItemView) this.second, (SimpleListViewHolder) this.third, view);
				return;
			case 2:
				TrackingViewHolder.onTrackingClick((TrackingAdapter) this.first, (TrackingItemView) this.second, (TrackingViewHolder) this.third, view);
				return;
			case 3:
				ServicesCommunicationsAndDocumentsListFragment.onButtonClick((ServicesCommunicationsAndDocumentsListFragment) this.first, (ArrayList) this.second, (Button) this.third, view);
				return;
			// Every id other than 0–3 goes to the vertical-stepper action, with a listener,
			// TextView and item.
			default:
				VerticalStepperViewBuilder.onActionClick((VerticalStepperListener) this.first, (TextView) this.second, (VerticalStepperItemView) this.third, view);
				return;
		}
	}
}
