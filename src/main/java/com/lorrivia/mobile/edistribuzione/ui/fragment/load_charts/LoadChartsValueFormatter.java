package com.lorrivia.mobile.edistribuzione.ui.fragment.load_charts;

import java.util.ArrayList;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Formats X-axis labels for two charts. Both read from the same dataList, using the axis value f
 * as given by the chart library.
 */
public final class LoadChartsValueFormatter implements IAxisValueFormatter {
    public final int id;
    public final ArrayList dataList;

    public LoadChartsValueFormatter(ArrayList arrayList, int i) {
        // 0 = LoadChartsSecondBarChartFragment
        // otherwise = LoadChartsThirdChartFragment
        this.id = i;
        this.dataList = arrayList;
    }

    @Override
    public final String getFormattedValue(float f, AxisBase XAxis) {
        // Id 0 labels as the second bar chart does, every other id as the third chart does; both
        // give the dataList entry at the index of f.
        switch (this.id) {
            case 0:
                return (String) this.dataList.get((int) f);
            default:
                return (String) this.dataList.get((int) f);
        }
    }
}
