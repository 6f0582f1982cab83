package com.lorrivia.mobile.edistribuzione.ui.fragment.gse_terna;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * For each axis value, gives the label at its index, or "" when the index is outside 0 to
 * baseValue - 1, as the graph fragment's x-axis formatter does.
 */
public final class GSETernaValueFormatter implements IAxisValueFormatter {
    public final float baseValue;
    public final List<String> values;

    public GSETernaValueFormatter(float f, ArrayList<String> arrayList) {
        this.baseValue = f;
        this.values = arrayList;
    }

    @Override // com.github.mikephil.charting.formatter.IAxisValueFormatter
    public final String getFormattedValue(float f, AxisBase axis) {
        // This cast always holds, because the constructor accepts only an ArrayList.
        ArrayList<String> arrayList = (ArrayList<String>) this.values;
        int labelIndex = (int) f;
        return labelIndex >= 0 && labelIndex < this.baseValue ? arrayList.get(labelIndex) : "";
    }
}
