// Stand-in for the MPAndroidChart library (not served here): only the members the app calls, own code.
package com.github.mikephil.charting.components;

/** The chart's legend (the app only switches it off). */
public class Legend extends ComponentBase {
}
