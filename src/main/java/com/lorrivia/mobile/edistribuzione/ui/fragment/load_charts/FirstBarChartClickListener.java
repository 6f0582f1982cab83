package com.lorrivia.mobile.edistribuzione.ui.fragment.load_charts;

import android.view.View;

/**
 * Four controls share this class: 0 is next month, 1 previous month, 2 month detail.
 */
public final class FirstBarChartClickListener implements View.OnClickListener {
    public final LoadChartsFirstBarChartFragment fragment;
    public final int id;

    public FirstBarChartClickListener(LoadChartsFirstBarChartFragment loadChartsFirstBarChartFragment, int i) {
        this.id = i;
        this.fragment = loadChartsFirstBarChartFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                LoadChartsFirstBarChartFragment.lambda$onNextMonthClick$1(this.fragment, view);
                return;
            case 1:
                LoadChartsFirstBarChartFragment.lambda$onPreviousMonthClick$0(this.fragment, view);
                return;
            case 2:
                LoadChartsFirstBarChartFragment.lambda$onDetailMonthClick$2(this.fragment, view);
                return;
            // Dismissing the modal is the fallback, so any id outside 0 to 2 closes it.
            default:
                LoadChartsFirstBarChartFragment.lambda$onModalDismissClick$3(this.fragment, view);
                return;
        }
    }
}
