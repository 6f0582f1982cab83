/*
 * Draws the scanner overlay over a camera preview: a darkened mask around the framing rectangle,
 * white corner brackets just outside it, and inside it either the result bitmap or a pulsing laser
 * line. The framing rectangle comes from the CameraPreview passed to setCameraPreview. It is
 * re-read on every onDraw and whenever the preview is resized, through CameraPreviewListener, and
 * nothing is drawn until it exists. With no result bitmap, each draw schedules the next one 80 ms
 * later, and this repetition is what animates the laser.
 */
package com.lorrivia.mobile.edistribuzione.ui.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.lorrivia.mobile.edistribuzione.R;
import com.journeyapps.barcodescanner.CameraPreview;
import com.journeyapps.barcodescanner.ViewfinderView;
import androidx.core.content.ContextCompat;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder rectangle with its corner borders and
 * partial transparency outside it, as well as the laser scanner animation.<br>
 *
 */
public class CustomViewfinderView extends ViewfinderView {

    /**
     * Laser alpha for each frame; onDraw steps one entry per redraw and wraps around, so at 80 ms
     * per frame the fade up and down repeats every 640 ms.
     */
    protected static final int[] SCANNER_ALPHA = {0, 64, 128, 192, 255, 192, 128, 64};
    protected static final int CURRENT_POINT_OPACITY = 0xA0;
    /**
     * Margin in pixels added on each side of the framing rect when the next partial redraw is
     * scheduled.
     */
    protected static final int POINT_SIZE = 6;

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final int maskColor;
    protected final int laserColor;
    /**
     * Stays null until refreshSizes finds both preview rects; onDraw returns early while it is
     * null.
     */
    protected Rect framingRect;
    protected int scannerAlpha;
    protected CameraPreview cameraPreview;


    public CustomViewfinderView(Context context, AttributeSet attrs){
        super(context, attrs);
        borderPaint.setColor(ContextCompat.getColor(context, R.color.white));

        // Mask and laser colours come from the zxing_finder attributes, with app colours as the
        // fallback; the TypedArray must be recycled after reading.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.zxing_finder);
        maskColor = ta.getColor(R.styleable.zxing_finder_zxing_viewfinder_mask, ContextCompat.getColor(context, R.color.viewfinder_mask_color));
        laserColor = ta.getColor(R.styleable.zxing_finder_zxing_viewfinder_laser, ContextCompat.getColor(context, R.color.white));
        ta.recycle();
        scannerAlpha = 0;


    }


    /**
     * Each bracket arm is a quarter of the frame's height and 13 px thick, and sits outside the
     * frame; for example, a 400 px tall frame gets 100 px arms, and the top-left one spans left-13
     * to left+100 just above the top edge.
     */
    public void drawBorder(Rect frame, Canvas canvas){
        int height = frame.bottom - frame.top;
        int divResult = height / 4;
        int strokeWidth= 13;

        canvas.drawRect(frame.left - strokeWidth, frame.top - strokeWidth, frame.left + divResult, frame.top, borderPaint);
        canvas.drawRect(frame.left - strokeWidth, frame.top, frame.left, frame.top + divResult, borderPaint);

        canvas.drawRect(frame.right - divResult, frame.top - strokeWidth, frame.right + strokeWidth, frame.top, borderPaint);
        canvas.drawRect(frame.right, frame.top, frame.right + strokeWidth, frame.top + divResult, borderPaint);

        canvas.drawRect(frame.left - strokeWidth, frame.bottom, frame.left + divResult, frame.bottom + strokeWidth, borderPaint);
        canvas.drawRect(frame.left - strokeWidth, frame.bottom - divResult, frame.left, frame.bottom, borderPaint);

        canvas.drawRect(frame.right - divResult, frame.bottom, frame.right + strokeWidth, frame.bottom + strokeWidth, borderPaint);
        canvas.drawRect(frame.right, frame.bottom - divResult, frame.right + strokeWidth, frame.bottom, borderPaint);

    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        refreshSizes();
        if (framingRect == null) {
            return;
        }

        int width = getWidth();
        int height = getHeight();

        // Draw the exterior (i.e. outside the framing rect) darkened
        paint.setColor(maskColor);
        canvas.drawRect(0, 0, width, framingRect.top, paint);
        // The side bands reach bottom+1 and the lower band starts there, so the four bands meet
        // without gaps; the right band starts at right+1.
        canvas.drawRect(0, framingRect.top, framingRect.left, framingRect.bottom + 1, paint);
        canvas.drawRect(framingRect.right + 1, framingRect.top, width, framingRect.bottom + 1, paint);
        canvas.drawRect(0, framingRect.bottom + 1, width, height, paint);

        drawBorder(framingRect, canvas);



        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(CURRENT_POINT_OPACITY);
            canvas.drawBitmap(resultBitmap, null, framingRect, paint);
        } else {

            paint.setColor(laserColor);
            paint.setAlpha(SCANNER_ALPHA[scannerAlpha]);
            scannerAlpha = (scannerAlpha + 1) % SCANNER_ALPHA.length;
            // The laser is a 3 px band around the vertical centre; for example, top 100 and height
            // 400 give middle 300, which draws rows 299 to 301.
            int middle = framingRect.height() / 2 + framingRect.top;
            canvas.drawRect(framingRect.left + 2, middle - 1, framingRect.right - 1, middle + 2, paint);

            // Request another update at the animation interval, repainting only the area around the framing rect.
            postInvalidateDelayed(
                    80, framingRect.left - POINT_SIZE, framingRect.top - POINT_SIZE,
                    framingRect.right + POINT_SIZE, framingRect.bottom + POINT_SIZE);
        }
    }


    @Override
    public void refreshSizes() {
        if (cameraPreview == null) {
            return;
        }
        Rect framingRect = cameraPreview.getFramingRect();
        Rect previewFramingRect = cameraPreview.getPreviewFramingRect();
        if (framingRect != null && previewFramingRect != null) {
            this.framingRect = framingRect;
        }
    }


    @Override
    public void setCameraPreview(CameraPreview view) {
        this.cameraPreview = view;
        view.addStateListener(new CameraPreviewListener(this));
    }



}
