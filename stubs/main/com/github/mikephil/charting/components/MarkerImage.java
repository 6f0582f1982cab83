// Stand-in for the MPAndroidChart library (not served here): only the members the app calls, own code.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** A drawable drawn at the highlighted value, moved by an offset (px). */
public class MarkerImage {
    private final Context context;
    private final int drawableResourceId;
    private Drawable drawable;
    private float offsetX;
    private float offsetY;

    public MarkerImage(Context context, int drawableResourceId) {
        this.context = context;
        this.drawableResourceId = drawableResourceId;
    }

    public void setOffset(float offsetX, float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public void draw(Canvas canvas, float posX, float posY) {
        if (drawable == null) drawable = context.getResources().getDrawable(drawableResourceId, context.getTheme());
        float density = context.getResources().getDisplayMetrics().density;
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.round(20 * density);
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.round(20 * density);
        int left = Math.round(posX + offsetX);
        int top = Math.round(posY + offsetY);
        drawable.setBounds(left, top, left + w, top + h);
        drawable.draw(canvas);
    }
}
