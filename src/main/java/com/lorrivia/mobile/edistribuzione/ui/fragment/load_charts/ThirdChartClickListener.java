package com.lorrivia.mobile.edistribuzione.ui.fragment.load_charts;

import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers;

/**
 * Both are the arrows that onViewCreated sets up. Id 0 does what the right arrow does, and every
 * other id what the left arrow does.
 */
public final class ThirdChartClickListener implements View.OnClickListener {
    public final LoadChartsThirdChartFragment fragment;
    public final int id;

    public ThirdChartClickListener(LoadChartsThirdChartFragment loadChartsThirdChartFragment, int i) {
        this.id = i;
        this.fragment = loadChartsThirdChartFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                ((LineChart) this.fragment.requireView().findViewById(ViewIdentifiers.chart)).highlightValue(this.fragment.getDayCurrentX() + 1f, 0f, 0);
                return;
            default:
                ((LineChart) this.fragment.requireView().findViewById(ViewIdentifiers.chart)).highlightValue(this.fragment.getDayCurrentX() - 1f, 0f, 0);
                return;
        }
    }
}
