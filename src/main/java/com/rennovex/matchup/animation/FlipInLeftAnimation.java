/*
 * Builds a frame-by-frame 3D flip of a view around its right edge. initialize stores the view size
 * and creates the Camera and Matrix, so it must run before applyTransformation. Each frame then
 * turns interpolatedTime into a Y rotation from 0 to -90 degrees plus an X shift, and appends the
 * result to the frame's transform.
 */
package com.rennovex.matchup.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipInLeftAnimation extends Animation {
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
        // The camera is reused across frames, so save and restore keep one frame's rotation and
        // shift from adding up on the next frame.
        camera.save();
        // At time 0 the shift of width cancels the pre-translation of -width and the angle is 0,
        // so the view draws unchanged.
        camera.translate(width - width * interpolatedTime, 0, 0);
        camera.rotateY(-DEGREES * interpolatedTime);
        camera.getMatrix(matrix);
        camera.restore();
        matrix.postTranslate(0, height / 2);
        // Moves the right edge (x = width) and the vertical centre to the origin, where rotateY
        // pivots; only y is moved back afterwards.
        matrix.preTranslate(-width, -height / 2);

        t.getMatrix().postConcat(matrix);
    }

}
