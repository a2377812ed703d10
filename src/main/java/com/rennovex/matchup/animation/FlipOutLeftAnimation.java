/*
 * Builds a frame-by-frame 3D flip of a view around its right edge, turning from 0 to +90 degrees
 * as interpolatedTime goes from 0 to 1. initialize stores the view size and creates the Camera and
 * Matrix before any frame is drawn, and each frame's matrix is appended to the existing transform.
 */
package com.rennovex.matchup.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipOutLeftAnimation extends Animation {
    private static final int DEGREES = 90;

    private Camera camera;
    private Matrix matrix;
    private int width;
    private int height;

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
        matrix = new Matrix();
        this.width = width;
        this.height = height;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // The camera is reused across frames, so save and restore stop rotations from building up
        // between frames.
        camera.save();
        // At time 0 this shift of width cancels the pre-translation of -width, so the first frame
        // is the unturned view; at time 1 the view is turned 90 degrees and shifted left by width.
        camera.translate(width - width * interpolatedTime, 0, 0);
        camera.rotateY(DEGREES * interpolatedTime);
        camera.getMatrix(matrix);
        camera.restore();
        matrix.postTranslate(0, height / 2);
        matrix.preTranslate(-width, -height / 2);

        t.getMatrix().postConcat(matrix);
    }

}
