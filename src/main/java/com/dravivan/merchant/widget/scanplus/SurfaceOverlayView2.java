/*
 * Draws a dimmed mask around a viewfinder rectangle, L-shaped corner marks on it and an optional
 * laser bar across its middle. frameRect is the shared state: updateFrameRect recomputes it on
 * size changes and on the setters that change its geometry, onDraw retries it while it is empty,
 * and the three draw helpers read it. The colour and width setters only restyle a Paint and
 * invalidate; corner rounding is a CornerPathEffect on the border paint.
 */
package com.dravivan.merchant.widget.scanplus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Overlay drawn over the scanner preview: a dimmed mask around the viewfinder, its four corner
 * marks and a laser line across its middle. The viewfinder sits where DefinedActivity puts
 * the scan box: 8/9 of the width wide, 2/3 of that high (or square), a third of the free height
 * from the top, shrunk on every side by the viewfinder offset.
 */
public class SurfaceOverlayView2 extends View {

    /**
     * Thickness in pixels of the laser bar, centred on the frame's middle row.
     */
    private static final int LASER_HEIGHT = 4;

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint laserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for each corner so onDraw allocates no paths.
     */
    private final Path borderPath = new Path();
    /**
     * Only changed in place; getFrameRect hands out a copy, so callers cannot move the viewfinder.
     */
    private final Rect frameRect = new Rect();

    /**
     * In pixels; drawBorder caps it at half the frame's shorter side.
     */
    private int borderLineLength = 40;
    private boolean laserEnabled = true;
    private boolean borderCornerRounded;
    private int borderCornerRadius;
    private boolean squareViewFinder;
    private int viewFinderOffset;

    public SurfaceOverlayView2(Context context) {
        this(context, null);
    }

    public SurfaceOverlayView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SurfaceOverlayView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // By default the mask is translucent, while the border and the laser are opaque.
        maskPaint.setColor(0x60000000);
        maskPaint.setStyle(Paint.Style.FILL);
        borderPaint.setColor(0xFF1E88E5);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4);
        laserPaint.setColor(0xFF43A047);
        laserPaint.setStyle(Paint.Style.FILL);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setLaserColor(int color) {
        laserPaint.setColor(color);
        invalidate();
    }

    public void setLaserEnabled(boolean enabled) {
        laserEnabled = enabled;
        invalidate();
    }

    public void setBorderStrokeWidth(int width) {
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setBorderLineLength(int length) {
        borderLineLength = length;
        invalidate();
    }

    public void setMaskColor(int color) {
        maskPaint.setColor(color);
        invalidate();
    }

    public void setBorderCornerRounded(boolean rounded) {
        borderCornerRounded = rounded;
        updateCornerEffect();
        invalidate();
    }

    public void setBorderCornerRadius(int radius) {
        borderCornerRadius = radius;
        updateCornerEffect();
        invalidate();
    }

    public void setSquareViewFinder(boolean square) {
        squareViewFinder = square;
        // Before layout getWidth() is 0, so the frame stays empty until onSizeChanged fills it.
        updateFrameRect(getWidth(), getHeight());
        invalidate();
    }

    public void setViewFinderOffset(int offset) {
        viewFinderOffset = offset;
        updateFrameRect(getWidth(), getHeight());
        invalidate();
    }

    /**
     * The viewfinder in this view's coordinates; empty until the view is laid out.
     */
    public Rect getFrameRect() {
        return new Rect(frameRect);
    }

    private void updateCornerEffect() {
        // Rounding needs both the flag and a positive radius; otherwise the effect is removed and
        // the corners stay sharp.
        if (borderCornerRounded && borderCornerRadius > 0) {
            borderPaint.setPathEffect(new CornerPathEffect(borderCornerRadius));
        } else {
            borderPaint.setPathEffect(null);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateFrameRect(w, h);
    }

    private void updateFrameRect(int viewWidth, int viewHeight) {
        // An unlaid-out view gets an empty frame, which onDraw treats as nothing to draw.
        if (viewWidth <= 0 || viewHeight <= 0) {
            frameRect.setEmpty();
            return;
        }
        // For a 900x1600 view: width 800, height 533 (800/1.5 truncated), left 50, top
        // (1600-533)/3 = 355; with offset 20 the frame is 70,375 to 830,868.
        int width = viewWidth * 8 / 9;
        int height = squareViewFinder ? width : (int) (width / 1.5f);
        // In a short view the height is capped at the view height; a square frame then shrinks its
        // width to match, while a non-square one keeps its width.
        if (height > viewHeight) {
            height = viewHeight;
            if (squareViewFinder) {
                width = height;
            }
        }
        int left = (viewWidth - width) / 2;
        // A third of the free height goes above the frame and two thirds below it, so the frame
        // sits above the centre.
        int top = (viewHeight - height) / 3;
        frameRect.set(left + viewFinderOffset, top + viewFinderOffset,
                left + width - viewFinderOffset, top + height - viewFinderOffset);
        // An offset over half a side would invert the rectangle, so it is emptied and nothing is
        // drawn.
        if (frameRect.width() <= 0 || frameRect.height() <= 0) {
            frameRect.setEmpty();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The frame is recomputed here in case none was computed for the current size; if it is
        // still empty, not even the mask is drawn.
        if (frameRect.isEmpty()) {
            updateFrameRect(getWidth(), getHeight());
            if (frameRect.isEmpty()) {
                return;
            }
        }
        drawMask(canvas);
        drawBorder(canvas);
        if (laserEnabled) {
            drawLaser(canvas);
        }
    }

    private void drawMask(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Top and bottom bands span the full width, while the side bands span only the frame's
        // height, so no area is painted twice and the translucent mask stays even.
        canvas.drawRect(0, 0, width, frameRect.top, maskPaint);
        canvas.drawRect(0, frameRect.top, frameRect.left, frameRect.bottom, maskPaint);
        canvas.drawRect(frameRect.right, frameRect.top, width, frameRect.bottom, maskPaint);
        canvas.drawRect(0, frameRect.bottom, width, height, maskPaint);
    }

    private void drawBorder(Canvas canvas) {
        // A 760x493 frame keeps 40; a frame only 60 high caps the marks at 30, so the vertical
        // legs of a top and a bottom corner cannot cross.
        int len = Math.min(borderLineLength, Math.min(frameRect.width(), frameRect.height()) / 2);
        int l = frameRect.left;
        int t = frameRect.top;
        int r = frameRect.right;
        int b = frameRect.bottom;

        // Each corner is its own path, from the end of one leg through the corner to the end of
        // the other, so no lines join the corners.
        borderPath.reset();
        borderPath.moveTo(l, t + len);
        borderPath.lineTo(l, t);
        borderPath.lineTo(l + len, t);
        canvas.drawPath(borderPath, borderPaint);

        borderPath.reset();
        borderPath.moveTo(r - len, t);
        borderPath.lineTo(r, t);
        borderPath.lineTo(r, t + len);
        canvas.drawPath(borderPath, borderPaint);

        borderPath.reset();
        borderPath.moveTo(r, b - len);
        borderPath.lineTo(r, b);
        borderPath.lineTo(r - len, b);
        canvas.drawPath(borderPath, borderPaint);

        borderPath.reset();
        borderPath.moveTo(l + len, b);
        borderPath.lineTo(l, b);
        borderPath.lineTo(l, b - len);
        canvas.drawPath(borderPath, borderPaint);
    }

    private void drawLaser(Canvas canvas) {
        // The bar is inset by the border's stroke width at each end, keeping it clear of the
        // border lines.
        int inset = (int) borderPaint.getStrokeWidth();
        // With height 4 the bar spans from centerY-2 to centerY+2.
        int top = frameRect.centerY() - LASER_HEIGHT / 2;
        canvas.drawRect(frameRect.left + inset, top, frameRect.right - inset, top + LASER_HEIGHT, laserPaint);
    }
}
