/*
 * Turns a view click into one measures-screen action picked by the code fixed at construction:
 * codes 0 to 3 call the presenter's graph, table, immessa and prodotta handlers in that order.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

import com.lorrivia.mobile.edistribuzione.R;

public final class MeasuresClickListener implements View.OnClickListener {
	public final int action;
	public final MeasuresActivity activity;

	public MeasuresClickListener(MeasuresActivity measuresActivity, int i) {
		this.action = i;
		this.activity = measuresActivity;
	}

	@Override
	public final void onClick(View view) {
		switch (this.action) {
			case 0:
				this.activity.getPresenter().onShowGraphClick();
				return;
			case 1:
				this.activity.getPresenter().onShowTableClick();
				return;
			case 2:
				this.activity.getPresenter().onImmessaClick();
				return;
			case 3:
				this.activity.getPresenter().onProdottaClick();
				return;
			// Any code other than 0 to 3 scrolls as the toolbar modify text does, instead of doing nothing.
			default:
				// smoothScrollTo takes x then y, so the bottom of fragment_container_4 becomes the
				// horizontal target and the top of fragment_container_2 the vertical one.
				this.activity.<NestedScrollView>findViewById(R.id.scroll_view).smoothScrollTo(
						this.activity.<FrameLayout>findViewById(R.id.fragment_container_4).getBottom(),
						this.activity.<FrameLayout>findViewById(R.id.fragment_container_2).getTop());
				return;
		}
	}
}
