// Stand-in for the MPAndroidChart library (not served here): only the members the app calls, own code.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/** A line through each set's entries, in x order; the highlighted value gets a cross line and the marker. */
public class LineChart extends Chart<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas, RectF r) {
        float text = textPaint.getTextSize();
        for (int s = 0; s < data.getDataSetCount(); s++) {
            LineDataSet set = data.getDataSets().get(s);
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                float[] p = toPixels(set.getEntryForIndex(i).getX(), set.getEntryForIndex(i).getY(), r);
                if (i == 0) path.moveTo(p[0], p[1]);
                else path.lineTo(p[0], p[1]);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * density);
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float[] p = toPixels(e.getX(), e.getY(), r);
                if (set.isDrawCirclesEnabled()) {
                    paint.setColor(set.getColor());
                    // Dots here are always 4 dp in radius with a 2 dp hole, whatever the data set
                    // holds; MPAndroidChart takes both radii from the data set, 8 dp and 4 dp by
                    // default.
                    canvas.drawCircle(p[0], p[1], 4 * density, paint);
                    if (set.isDrawCircleHoleEnabled()) {
                        paint.setColor(Color.WHITE);
                        canvas.drawCircle(p[0], p[1], 2 * density, paint);
                    }
                }
                if (set.isDrawValuesEnabled()) {
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(valueText(set, s, e), p[0], p[1] - 5 * density, textPaint);
                }
                if (isHighlighted(s, e)) {
                    paint.setColor(set.getHighLightColor());
                    paint.setStrokeWidth(density);
                    canvas.drawLine(p[0], r.top, p[0], r.bottom, paint);
                    if (set.isHorizontalHighlightIndicatorEnabled()) canvas.drawLine(r.left, p[1], r.right, p[1], paint);
                    if (marker != null) marker.draw(canvas, p[0], p[1]);
                }
            }
        }
    }
}
