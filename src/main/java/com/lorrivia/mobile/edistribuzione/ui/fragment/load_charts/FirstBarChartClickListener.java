/*
 * Handles the first bar chart's buttons. Ids 0 and 1 close the modal layout and move the highlight
 * one bar right or left of the fragment's current x. Id 2 asks the button press listener for the
 * month detail, and other ids only close the modal.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.load_charts;

import android.view.View;

import com.github.mikephil.charting.charts.BarChart;
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers;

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
                LoadChartsUtilsKtKt.hideModalLayout(this.fragment.getModalLayout());
                ((BarChart) this.fragment.requireView().findViewById(ViewIdentifiers.chart)).highlightValue(this.fragment.getCurrentX() + 1, 0f, 0);
                return;
            case 1:
                LoadChartsUtilsKtKt.hideModalLayout(this.fragment.getModalLayout());
                ((BarChart) this.fragment.requireView().findViewById(ViewIdentifiers.chart)).highlightValue(this.fragment.getCurrentX() - 1, 0f, 0);
                return;
            case 2:
                // Nothing happens when no listener is set.
                if (this.fragment.getButtonPressListener() != null) this.fragment.getButtonPressListener().onDetailMonthButtonPress();
                return;
            default:
                LoadChartsUtilsKtKt.hideModalLayout(this.fragment.getModalLayout());
                return;
        }
    }
}
