/*
 * Passes clicks on the readings date selection screen to its fragment's presenter. Id 0 is the
 * start date and every other id the end date.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.measures;

import android.view.View;

public final class MeasuresReadingsSelectDatesClickListener implements View.OnClickListener {
    public final MeasuresReadingsSelectDatesFragment fragment;
    public final int id;

    public MeasuresReadingsSelectDatesClickListener(MeasuresReadingsSelectDatesFragment measuresReadingsSelectDatesFragment, int i) {
        this.id = i;
        this.fragment = measuresReadingsSelectDatesFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                this.fragment.getPresenter().onStartDateClick();
                return;
            // Unmatched ids are treated as the end date.
            default:
                this.fragment.getPresenter().onEndDateClick();
                return;
        }
    }
}
