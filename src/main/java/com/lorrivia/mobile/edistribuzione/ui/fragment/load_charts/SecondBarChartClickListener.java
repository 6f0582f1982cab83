/*
 * Handles the second bar chart's buttons. Ids 0 and 1 record on the fragment which arrow was
 * pressed and move the highlight one step from the month x kept in the shared ChartState. Other
 * ids request the day detail, but only while the fragment is enabled and has a listener.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.load_charts;

import android.view.View;

import com.github.mikephil.charting.charts.BarChart;
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers;
import com.lorrivia.mobile.edistribuzione.ui.util.ChartState;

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
                // The direction flag is set before the highlight moves. A month x of 5 highlights
                // 6 here and 4 for id 1.
                this.fragment.setButtonRightPressed(true);
                ((BarChart) this.fragment.requireView().findViewById(ViewIdentifiers.chart)).highlightValue(ChartState.INSTANCE.getMonthCurrentX() + 1F, 0f, 0);
                return;
            case 1:
                this.fragment.setButtonRightPressed(false);
                ((BarChart) this.fragment.requireView().findViewById(ViewIdentifiers.chart)).highlightValue(ChartState.INSTANCE.getMonthCurrentX() - 1F, 0f, 0);
                return;
            default:
                if (this.fragment.getEnabled()) {
                    if (this.fragment.getButtonPressListener() != null) this.fragment.getButtonPressListener().onDetailDayButtonPress();
                }
                return;
        }
    }
}
