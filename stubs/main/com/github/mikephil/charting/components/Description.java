// Stand-in for the MPAndroidChart library (not served here): only the members the app calls, own code.
package com.github.mikephil.charting.components;

/** The chart's description text (the app only switches it off). */
public class Description extends ComponentBase {
}
