package com.lorrivia.mobile.edistribuzione.ui.fragment.load_charts;

import android.view.View;

/**
 * Three buttons share this class. Id 0 is the right arrow and id 1 the left arrow.
 */
public final class SecondBarChartClickListener implements View.OnClickListener {
    public final LoadChartsSecondBarChartFragment fragment;
    public final int id;

    public SecondBarChartClickListener(LoadChartsSecondBarChartFragment loadChartsSecondBarChartFragment, int i) {
        this.id = i;
        this.fragment = loadChartsSecondBarChartFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                LoadChartsSecondBarChartFragment.lambda$onRightButtonClicked$1(this.fragment, view);
                return;
            case 1:
                LoadChartsSecondBarChartFragment.lambda$onLeftButtonClicked$0(this.fragment, view);
                return;
            // The month button's handler is the fallback, so it also runs for any id outside 0 and
            // 1.
            default:
                LoadChartsSecondBarChartFragment.lambda$onMonthButtonClicked$2(this.fragment, view);
                return;
        }
    }
}
