// Stand-in for the MPAndroidChart library (not served here): only the members the app calls, own code.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/** Bar data sets with the bar width (in x units) and, once grouped, the group layout. */
public class BarData extends ChartData<IBarDataSet> {
    private float barWidth = 0.85f;
    private boolean grouped;
    private float groupFromX;
    private float groupWidth = 1f;

    public BarData(List<? extends IBarDataSet> sets) {
        super(sets);
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }

    public boolean isGrouped() {
        return grouped;
    }

    public float getGroupFromX() {
        return groupFromX;
    }

    public float getGroupWidth() {
        return groupWidth;
    }

    /**
     * Places the k-th entry of every set side by side in group k: group k starts at
     * fromX + k * groupWidth, where groupWidth = sets * (barWidth + barSpace) + groupSpace, and each
     * entry's x becomes the centre of its bar.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        int sets = dataSets.size();
        groupWidth = sets * (barWidth + barSpace) + groupSpace;
        groupFromX = fromX;
        grouped = true;
        int groups = 0;
        for (IBarDataSet set : dataSets) groups = Math.max(groups, set.getEntryCount());
        for (int k = 0; k < groups; k++) {
            float start = fromX + k * groupWidth + groupSpace / 2f;
            for (int j = 0; j < sets; j++) {
                IBarDataSet set = dataSets.get(j);
                if (k < set.getEntryCount()) {
                    set.getEntryForIndex(k).setX(start + j * (barWidth + barSpace) + barSpace / 2f + barWidth / 2f);
                }
            }
        }
    }
}
