/*
 * Image view that scales its drawable to the full content width and crops away the top, so the
 * bottom of the image stays aligned with the bottom of the view. It switches to matrix scaling at
 * construction. The matrix is recomputed whenever the frame is set and after each layout, so the
 * crop follows size changes.
 */
package si.rentatro.rheumahelper.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class BottomCropImageView extends AppCompatImageView {

    public BottomCropImageView(Context context) {
        super(context);
        init();
    }

    public BottomCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BottomCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setScaleType(ScaleType.MATRIX);
    }

    private void scaleImageMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }

        Matrix matrix = getImageMatrix();

        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();

        float availableAspect = availableHeight / (float) availableWidth;

        // Source rect spans the full drawable width and a height matching the view's aspect ratio, anchored at the bottom
        float sourceWidth = drawableWidth;
        // Example: a 400x200 content area has an aspect of 0.5. With a 1000x1500 drawable, the
        // source height is 500, so the source rect spans y 1000 to 1500 and is mapped onto
        // 400x200. FILL causes no distortion here because the source and destination share the
        // same aspect ratio.
        float sourceHeight = availableAspect * sourceWidth;
        float destWidth = availableWidth;
        float destHeight = availableHeight;

        RectF starting = new RectF(0, drawableHeight - sourceHeight, sourceWidth, drawableHeight);
        RectF ending = new RectF(0, 0, destWidth, destHeight);
        matrix.setRectToRect(starting, ending, Matrix.ScaleToFit.FILL);

        setImageMatrix(matrix);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        scaleImageMatrix();
    }

    @Override
    public boolean setFrame(int l, int t, int r, int b) {
        // This runs before super.setFrame, while getWidth and getHeight still report the previous
        // size; the call in onLayout repeats the computation with the new size.
        scaleImageMatrix();
        return super.setFrame(l, t, r, b);
    }

}
