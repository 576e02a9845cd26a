/*
 * Clips its drawing to a rounded rectangle the size of the view. The path is rebuilt on every
 * draw, so size changes are picked up. The 12 dp radius is turned into pixels once, at
 * construction; for example, it is 36 px at density 3.
 */
package com.briberen.tiktok.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image clipped to a rectangle with rounded corners.
 */
public class CornersImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private final float radius = 12 * getResources().getDisplayMetrics().density;

    public CornersImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
