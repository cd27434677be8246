/*
 * Keeps one Matrix, zoomMatrix, as the image matrix, and scale as the zoom relative to the fitted
 * size. fitToView resets both whenever the drawable or the view size changes. Each pinch step
 * multiplies scale and posts the same factor onto the matrix around the fingers' focus point, so
 * the two stay in step. Only scaling is handled, and every touch goes to the scale detector and is
 * consumed.
 */
package com.talnedor.greetings.common;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * An ImageView that shows its picture fitted into the view and centred, then zooms it with two
 * fingers between that fitted size and five times it.
 */
public class PinchZoomView extends AppCompatImageView {

    /**
     * Upper zoom bound, in multiples of the fitted size.
     */
    private static final float MAX_SCALE = 5f;
    private final Matrix zoomMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Zoom relative to the fitted picture: 1 at fit, at most MAX_SCALE.
     */
    private float scale = 1f;

    public PinchZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the step so scale stays within 1 to MAX_SCALE: at scale 4 a step of 1.5
                // becomes min(1.5, 5/4 = 1.25), landing on exactly 5; at scale 1.2 a step of 0.5
                // becomes max(1/1.2 ≈ 0.83, 0.5) ≈ 0.83, landing back on 1.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                scale *= factor;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(zoomMatrix);
                return true;
            }
        });
        // MATRIX scale type makes the view draw through the matrix set here instead of its own
        // fitting.
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Refits on every new picture so it does not inherit the previous zoom.
        fitToView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Before layout the size is zero and fitToView returns early; this call fits the picture
        // once real dimensions exist.
        fitToView();
    }

    /** Fits the picture into the view and centres it, as FIT_CENTER would; zooming starts again from there. */
    private void fitToView() {
        Drawable drawable = getDrawable();
        // Without a drawable or a laid-out size there is nothing to fit against; the other trigger
        // calls it again later.
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // CENTER scales uniformly to fit the whole image inside the view and centres it, e.g. a
        // 2000×1000 image in a 1000×1000 view is scaled by 0.5 and shifted down 250 px.
        zoomMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        scale = 1f;
        setImageMatrix(zoomMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Returning true keeps the rest of the gesture's events coming to this view.
        return true;
    }
}
