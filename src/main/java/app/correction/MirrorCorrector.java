package app.correction;

import com.google.zxing.ResultPoint;

public final class MirrorCorrector {
    private final boolean mirrored;

    public MirrorCorrector(boolean mirrored) {
        this.mirrored = mirrored;
    }

    // Swaps the first and third points when the code was read mirrored
    public void applyMirroredCorrection(ResultPoint[] points) {
        // A null array or one with fewer than three points is left as is. Otherwise the array is
        // changed in place.
        if (mirrored && points != null && points.length >= 3) {
            ResultPoint bottomLeft = points[0];
            points[0] = points[2];
            points[2] = bottomLeft;
        }
    }

    public boolean isMirrored() {
        return mirrored;
    }
}
