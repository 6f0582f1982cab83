// Stand-in for the MPAndroidChart library (not served here): only the members the app calls, own code.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerImage;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A chart view: holds its data sets, axes and highlighted values and draws them plainly (axes
 * scaled to the data, labels from the formatters). A tap selects the nearest value and tells the
 * listener; tapping the selected value again clears the selection. No zoom, drag or animation.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T data;
    protected final XAxis xAxis = new XAxis();
    protected final YAxis axisLeft = new YAxis();
    protected final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected final List<Highlight> highlights = new ArrayList<>();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float density;
    private final DecimalFormat valueFormat = new DecimalFormat("#.##");
    /**
     * Shown when there is no data. MPAndroidChart's default text is "No chart data available."
     */
    private String noDataText = "Nessun dato";
    private boolean drawBorders;
    private int borderColor = Color.BLACK;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean doubleTapToZoomEnabled = true;
    private float visibleXRangeMinimum;
    private float visibleXRangeMaximum;
    private OnChartValueSelectedListener listener;
    protected MarkerImage marker;
    protected float yMin;
    protected float yMax = 1f;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.rgb(51, 51, 51));
        textPaint.setTextSize(10 * density);
    }

    // ---- what the app sets and reads

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        highlights.clear();
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        calcMinMax();
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setBorderColor(int color) {
        borderColor = color;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return doubleTapToZoomEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    /** Kept for the caller; this stand-in always shows the whole x range. */
    public void setVisibleXRange(float minXRange, float maxXRange) {
        visibleXRangeMinimum = minXRange;
        visibleXRangeMaximum = maxXRange;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        listener = l;
    }

    public void setMarker(MarkerImage marker) {
        this.marker = marker;
    }

    /** No animation here: the chart is simply redrawn. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    public float getXChartMax() {
        calcMinMax();
        return xAxis.getAxisMaximum();
    }

    public float getXRange() {
        calcMinMax();
        return xAxis.getAxisMaximum() - xAxis.getAxisMinimum();
    }

    /** Marks the given values without telling the listener. */
    public void highlightValues(Highlight[] values) {
        highlights.clear();
        if (values != null) highlights.addAll(Arrays.asList(values));
        invalidate();
    }

    /**
     * Selects the value of data set dataSetIndex at x and tells the listener; where that set has no
     * value at x the selection is cleared and the listener told so.
     */
    public void highlightValue(float x, float y, int dataSetIndex) {
        Entry e = null;
        if (data != null && dataSetIndex >= 0 && dataSetIndex < data.getDataSetCount()) {
            // The y argument is not used here: the set's value nearest x within matchTolerance()
            // is taken. MPAndroidChart takes only a value at exactly x whose y matches, or any y
            // when y is NaN.
            e = entryAt(data.getDataSets().get(dataSetIndex), x, matchTolerance());
        }
        select(e, dataSetIndex);
    }

    // ---- ranges

    /** Half the room a value takes on the x axis; the auto range leaves it at both ends. */
    protected float xPadding() {
        return 0f;
    }

    /** How far from x a value may lie and still be taken as the value at x. */
    protected float matchTolerance() {
        return 0.5f;
    }

    protected float entryTop(Entry e) {
        return e.getY();
    }

    protected void calcMinMax() {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, top = 0f, bottom = 0f;
        if (data != null) {
            for (IDataSet<? extends Entry> set : data.getDataSets()) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    xMin = Math.min(xMin, e.getX());
                    xMax = Math.max(xMax, e.getX());
                    top = Math.max(top, entryTop(e));
                    bottom = Math.min(bottom, e.getY());
                }
            }
        }
        if (xMin > xMax) {
            xMin = 0f;
            xMax = 1f;
        }
        xAxis.calculate(xMin - xPadding(), xMax + xPadding());
        YAxis axis = valueAxis();
        float space = (top - bottom) * axis.getSpaceTop() / 100f;
        // Both y axes get one range built from every data set. That range always reaches zero and
        // has space added only on top. MPAndroidChart gives each axis the range of its own
        // dependent sets, from their minimum less spaceBottom.
        axisLeft.calculate(bottom, top + space);
        axisRight.calculate(bottom, top + space);
        yMin = axis.getAxisMinimum();
        yMax = axis.getAxisMaximum();
    }

    /** The axis the values are measured on: the one the first data set depends on. */
    protected YAxis valueAxis() {
        if (data != null && data.getDataSetCount() > 0 && data.getDataSets().get(0) instanceof DataSet) {
            DataSet<?> first = (DataSet<?>) data.getDataSets().get(0);
            if (first.getAxisDependency() == YAxis.AxisDependency.RIGHT) return axisRight;
        }
        return axisLeft;
    }

    // ---- selection

    protected Entry entryAt(IDataSet<? extends Entry> set, float x, float tolerance) {
        Entry best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float d = Math.abs(e.getX() - x);
            if (d <= tolerance && d < bestDistance) {
                best = e;
                bestDistance = d;
            }
        }
        return best;
    }

    protected boolean isHighlighted(int dataSetIndex, Entry e) {
        for (Highlight h : highlights) {
            if (h.getDataSetIndex() != dataSetIndex) continue;
            Entry marked = entryAt(data.getDataSets().get(dataSetIndex), h.getX(), matchTolerance());
            if (marked == e) return true;
        }
        return false;
    }

    private void select(Entry e, int dataSetIndex) {
        highlights.clear();
        if (e == null) {
            invalidate();
            if (listener != null) listener.onNothingSelected();
            return;
        }
        Highlight h = new Highlight(e.getX(), e.getY(), dataSetIndex);
        highlights.add(h);
        invalidate();
        if (listener != null) listener.onValueSelected(e, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            RectF area = contentRect();
            float x = isHorizontal()
                    ? xAxis.getAxisMinimum() + (event.getY() - area.top) / area.height() * (xAxis.getAxisMaximum() - xAxis.getAxisMinimum())
                    : xAxis.getAxisMinimum() + (event.getX() - area.left) / area.width() * (xAxis.getAxisMaximum() - xAxis.getAxisMinimum());
            Entry nearest = null;
            int nearestSet = -1;
            float bestDistance = Float.MAX_VALUE;
            for (int s = 0; s < data.getDataSetCount(); s++) {
                Entry e = entryAt(data.getDataSets().get(s), x, tapTolerance());
                if (e != null && Math.abs(e.getX() - x) < bestDistance) {
                    nearest = e;
                    nearestSet = s;
                    bestDistance = Math.abs(e.getX() - x);
                }
            }
            if (nearest != null && isHighlighted(nearestSet, nearest)) nearest = null;
            select(nearest, nearestSet);
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    protected float tapTolerance() {
        return matchTolerance();
    }

    // ---- drawing

    protected boolean isHorizontal() {
        return false;
    }

    protected RectF contentRect() {
        float gap = 8 * density;
        float text = textPaint.getTextSize();
        float labelWidth = textPaint.measureText("00000");
        RectF r = new RectF(getPaddingLeft() + gap, getPaddingTop() + gap,
                getWidth() - getPaddingRight() - gap, getHeight() - getPaddingBottom() - gap);
        if (isHorizontal()) {
            if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) r.left += maxXLabelWidth() + gap;
            if (axisLeft.isEnabled() || axisRight.isEnabled()) r.bottom -= text + gap;
            r.right -= labelWidth / 2;
        } else {
            if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) r.left += labelWidth + gap;
            if (axisRight.isEnabled() && axisRight.isDrawLabelsEnabled()) r.right -= labelWidth + gap;
            if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) r.bottom -= text + gap;
        }
        viewPortHandler.getContentRect().set(r);
        return r;
    }

    /** Screen point of the value y at position x. */
    protected float[] toPixels(float x, float y, RectF r) {
        float fx = (x - xAxis.getAxisMinimum()) / (xAxis.getAxisMaximum() - xAxis.getAxisMinimum());
        float fy = (y - yMin) / (yMax - yMin);
        if (isHorizontal()) return new float[]{r.left + fy * r.width(), r.top + fx * r.height()};
        return new float[]{r.left + fx * r.width(), r.bottom - fy * r.height()};
    }

    /** Positions of the x labels: every step-th whole x of the data, or the middle of each unit when centred. */
    protected List<Float> xLabelPositions() {
        List<Float> positions = new ArrayList<>();
        float min = xAxis.getAxisMinimum(), max = xAxis.getAxisMaximum();
        float step = xAxis.isGranularityEnabled() ? Math.max(1f, xAxis.getGranularity()) : 1f;
        float first = (float) Math.ceil(min), last;
        if (xAxis.getCenterAxisLabels()) {
            last = (float) Math.floor(max) - 1f;
        } else {
            first = (float) Math.ceil(min + xPadding());
            last = (float) Math.floor(max - xPadding());
        }
        int count = (int) ((last - first) / step) + 1;
        if (count > xAxis.getLabelCount()) step *= (float) Math.ceil(count / (float) xAxis.getLabelCount());
        for (float v = first; v <= last + 0.001f; v += step) {
            positions.add(xAxis.getCenterAxisLabels() ? v + 0.5f : v);
        }
        return positions;
    }

    private float maxXLabelWidth() {
        float width = 0f;
        if (data == null) return width;
        for (float v : xLabelPositions()) width = Math.max(width, textPaint.measureText(xLabel(v)));
        return width;
    }

    /** The label at v; a formatter that has no label for v (index out of its list) gives none. */
    protected String xLabel(float v) {
        try {
            String s = xAxis.getValueFormatter().getFormattedValue(v, xAxis);
            return s == null ? "" : s;
        } catch (IndexOutOfBoundsException e) {
            // MPAndroidChart does not catch this, so there such a formatter throws while the axis
            // is drawn.
            return "";
        }
    }

    protected String valueText(DataSet<?> set, int dataSetIndex, Entry e) {
        if (set.getValueFormatter() != null) {
            return set.getValueFormatter().getFormattedValue(e.getY(), e, dataSetIndex, viewPortHandler);
        }
        return valueFormat.format(e.getY());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            if (noDataText != null && noDataText.length() > 0) {
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            }
            return;
        }
        // No legend, description or marker is drawn here. MPAndroidChart draws the legend and
        // description by default, and the marker over a highlighted value.
        calcMinMax();
        RectF r = contentRect();
        drawAxes(canvas, r);
        drawData(canvas, r);
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(density);
            paint.setColor(borderColor);
            canvas.drawRect(r, paint);
            paint.setStyle(Paint.Style.FILL);
        }
    }

    protected abstract void drawData(Canvas canvas, RectF r);

    private void drawAxes(Canvas canvas, RectF r) {
        paint.setStrokeWidth(density);
        paint.setStyle(Paint.Style.STROKE);
        float text = textPaint.getTextSize();
        if (xAxis.isEnabled()) {
            for (float v : xLabelPositions()) {
                float[] p = toPixels(v, yMin, r);
                if (xAxis.isDrawGridLinesEnabled()) {
                    paint.setColor(xAxis.getGridColor());
                    float g = xAxis.getCenterAxisLabels() ? v - 0.5f : v;
                    float[] q = toPixels(g, yMin, r);
                    if (isHorizontal()) canvas.drawLine(r.left, q[1], r.right, q[1], paint);
                    else canvas.drawLine(q[0], r.top, q[0], r.bottom, paint);
                }
                if (xAxis.isDrawLabelsEnabled()) {
                    if (isHorizontal()) {
                        textPaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(xLabel(v), r.left - 4 * density, p[1] + text / 3, textPaint);
                    } else {
                        textPaint.setTextAlign(Paint.Align.CENTER);
                        canvas.drawText(xLabel(v), p[0], r.bottom + text + 4 * density, textPaint);
                    }
                }
            }
            if (xAxis.isDrawAxisLineEnabled()) {
                paint.setColor(Color.GRAY);
                if (isHorizontal()) canvas.drawLine(r.left, r.top, r.left, r.bottom, paint);
                else canvas.drawLine(r.left, r.bottom, r.right, r.bottom, paint);
            }
        }
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (!axis.isEnabled()) continue;
            int n = axis.getLabelCount();
            for (int i = 0; i < n; i++) {
                // The y labels split the range into equal steps ending on its bounds.
                // MPAndroidChart does this only when the label count is forced; otherwise it
                // rounds the step to a round number.
                float v = yMin + (yMax - yMin) * i / (n - 1);
                float[] p = toPixels(xAxis.getAxisMinimum(), v, r);
                if (axis.isDrawGridLinesEnabled()) {
                    paint.setColor(axis.getGridColor());
                    if (isHorizontal()) canvas.drawLine(p[0], r.top, p[0], r.bottom, paint);
                    else canvas.drawLine(r.left, p[1], r.right, p[1], paint);
                }
                if (!axis.isDrawLabelsEnabled()) continue;
                String label = axis.getValueFormatter().getFormattedValue(v, axis);
                if (isHorizontal()) {
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(label, p[0], r.bottom + text + axis.getYOffset() * density, textPaint);
                } else if (axis == axisLeft) {
                    textPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(label, r.left - 4 * density, p[1] + text / 3, textPaint);
                } else {
                    textPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(label, r.right + 4 * density, p[1] + text / 3, textPaint);
                }
            }
            if (axis.isDrawAxisLineEnabled()) {
                paint.setColor(Color.GRAY);
                if (isHorizontal()) canvas.drawLine(r.left, r.bottom, r.right, r.bottom, paint);
                else if (axis == axisLeft) canvas.drawLine(r.left, r.top, r.left, r.bottom, paint);
                else canvas.drawLine(r.right, r.top, r.right, r.bottom, paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
    }
}
