// Stand-in for the MPAndroidChart library (not served here): only the members the app calls, own code.
package com.github.mikephil.charting.components;

/** A value axis, on the left or on the right; spaceTop is the headroom above the largest value, in percent of the range. */
public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private float spaceTop = 10f;

    public float getSpaceTop() {
        return spaceTop;
    }

    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }
}
