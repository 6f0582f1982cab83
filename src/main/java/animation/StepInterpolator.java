package animation;

import android.view.animation.Interpolator;

/**
 * Implement a stepped animation by precalculating a set of values between 0 and 1. The `getInterpolation` will then
 * linearly interpolate between the two neighbouring steps at time input 'x'.
 */
public abstract class StepInterpolator implements Interpolator {
    private final float[] mValues;
    private final float mStepSize;

    /**
     * Create an interpolator from a precalculated set of step values.
     *
     * @param values A set of precalculated step values between 0 and 1.
     */
    public StepInterpolator(final float[] values) {
        mValues = values;
        // Gap between neighbouring steps: 5 values give 1 / 4 = 0.25.
        mStepSize = 1 / (float) (mValues.length - 1);
    }

    /**
     * Get the interpolated step value at input time X.  X is bounded from 0..1 inclusive and is calculated relative to
     * step size derived from precalculated steps during init.
     *
     * @param x time from 0 to 1 inclusive.
     * @return interpolated value
     */
    @Override
    public float getInterpolation(final float x) {
        // Inputs at or past either end return exactly 0 or 1, whatever the first and last step
        // values are.
        if (x >= 1f)
            return 1f;
        else if (x <= 0)
            return 0f;
        else {
            // The index of the lower bracket, clipped to prevent an out-of-bounds index
            // for x near 1.
            final int i = Math.min((int) (x * (mValues.length - 1)), mValues.length - 2);
            // Example with values {0, 0.5, 1}: x = 0.75 gives i = 1, min = 0.5, mix = 0.5, result
            // 0.75.
            final float min = i * mStepSize;
            final float mix = (x - min) / mStepSize;
            // Lerp between mValues[i] and mValues[i + 1]
            // using the fraction x was between min and min + mStepSize
            return (mValues[i + 1] - mValues[i]) * mix + mValues[i];
        }
    }
}
