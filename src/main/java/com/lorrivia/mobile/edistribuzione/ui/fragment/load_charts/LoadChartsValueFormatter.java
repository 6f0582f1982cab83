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
        // Only id 0 uses the second bar chart's labelling. Every other id uses the third chart's.
        switch (this.id) {
            case 0:
                return LoadChartsSecondBarChartFragment.getIndexLabel(this.dataList, f, XAxis);
            default:
                return LoadChartsThirdChartFragment.formatIndexLabel(this.dataList, f, XAxis);
        }
    }
}
