// Stand-in for the MPAndroidChart library (not served here): only the members the app calls, own code.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/** Vertical bars, one a value, stacked where an entry holds several values, side by side once grouped. */
public class BarChart extends Chart<BarData> {
    private boolean highlightFullBarEnabled;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isHighlightFullBarEnabled() {
        return highlightFullBarEnabled;
    }

    /** A stacked bar is always highlighted whole here. */
    public void setHighlightFullBarEnabled(boolean enabled) {
        highlightFullBarEnabled = enabled;
    }

    /** Puts the sets' bars side by side (see BarData.groupBars). */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        // With no data this simply returns, where MPAndroidChart throws a RuntimeException asking
        // for data to be set before grouping.
        if (data == null) return;
        data.groupBars(fromX, groupSpace, barSpace);
        notifyDataSetChanged();
    }

    @Override
    protected float xPadding() {
        // Ungrouped bars get half a unit of room at each end, whatever the bar width.
        // MPAndroidChart pads half the bar width only when fitBars is on, and adds no padding by
        // default.
        return data != null && data.isGrouped() ? 0f : 0.5f;
    }

    @Override
    protected float matchTolerance() {
        return data != null && data.isGrouped() ? data.getGroupWidth() : 0.5f;
    }

    @Override
    protected float tapTolerance() {
        return data != null && data.isGrouped() ? data.getBarWidth() : 0.5f;
    }

    @Override
    protected float entryTop(Entry e) {
        float[] values = e instanceof BarEntry ? ((BarEntry) e).getYVals() : null;
        if (values == null) return e.getY();
        float sum = 0f;
        for (float v : values) sum += Math.max(0f, v);
        return sum;
    }

    @Override
    protected void drawData(Canvas canvas, RectF r) {
        float half = data.getBarWidth() / 2f;
        float text = textPaint.getTextSize();
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSets().get(s);
            BarDataSet bars = (BarDataSet) set;
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                boolean marked = isHighlighted(s, e);
                float[] values = e.getYVals() != null ? e.getYVals() : new float[]{e.getY()};
                float base = 0f;
                for (int k = 0; k < values.length; k++) {
                    float[] a = toPixels(e.getX() - half, base, r);
                    float[] b = toPixels(e.getX() + half, base + values[k], r);
                    paint.setColor(bars.getColor(k));
                    canvas.drawRect(Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1]), paint);
                    if (marked) {
                        paint.setColor(bars.getHighLightColor());
                        paint.setAlpha(bars.getHighLightAlpha());
                        canvas.drawRect(Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1]), paint);
                        paint.setAlpha(255);
                    }
                    // Negative parts continue from the running total. MPAndroidChart instead
                    // stacks negative values downward from zero, apart from the positive ones.
                    base += values[k];
                }
                if (bars.isDrawValuesEnabled()) {
                    float[] end = toPixels(e.getX(), e.getY(), r);
                    String label = valueText(bars, s, e);
                    if (isHorizontal()) {
                        textPaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText(label, end[0] + 3 * density, end[1] + text / 3, textPaint);
                    } else {
                        textPaint.setTextAlign(Paint.Align.CENTER);
                        canvas.drawText(label, end[0], end[1] - 3 * density, textPaint);
                    }
                }
            }
        }
    }
}
