/*
 * Draws a mask over the whole view except a rectangular frame, then outlines the frame's four
 * corners with short brackets. computeFrame sets the frame from the view size and runs on measure,
 * on layout and through updateFrame; onDraw draws nothing until a frame exists. A single Path
 * object is rebuilt first for the mask and then for the brackets. The mask is filled with
 * overlayPaint and the brackets are stroked with borderPaint, and neither paint's colour is set in
 * this class.
 */
package com.walletconnect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public final class ViewfinderOverlayView extends View {
    public float aspectDenominator;
    /**
     * The frame's width over its height is aspectNumerator / aspectDenominator; both start at 1,
     * which gives a square.
     */
    public float aspectNumerator;
    public final Paint borderPaint;
    public int cornerRadius;
    public FrameRect frame;
    public final Paint overlayPaint;
    public final Path path;
    /**
     * The share of the spare vertical space placed above the frame; 0.5 centres the frame.
     */
    public float verticalBias = 0.5f;
    /**
     * The fraction of the view's limiting side that the frame spans.
     */
    public float widthRatio = 0.75f;
    /**
     * onDraw reads this as the length of each bracket arm along the frame edges, not as the
     * paint's line width, and it also caps the corner curve.
     */
    public int strokeWidth = 0;
    public boolean drawStroke = true;
    /**
     * Despite its name, this flag decides whether the mask is drawn at all; corner rounding
     * depends only on cornerRadius.
     */
    public boolean roundCorners = true;

    public ViewfinderOverlayView(Context context) {
        super(context);
        this.aspectNumerator = 1;
        this.aspectDenominator = 1;
        this.cornerRadius = 0;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, so both the mask and the brackets are anti-aliased.
        Paint paint = new Paint(1);
        this.overlayPaint = paint;
        paint.setStyle(Paint.Style.FILL);
        Paint paint2 = new Paint(1);
        this.borderPaint = paint2;
        paint2.setStyle(Paint.Style.STROKE);
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        this.path = path;
    }

    public final void updateFrame() {
        computeFrame(getWidth(), getHeight());
    }

    // Fits a frame of the configured aspect ratio into the view, centered horizontally
    public final void computeFrame(int i, int i2) {
        // A zero or negative size leaves the previous frame, or the lack of one, unchanged.
        if (i > 0 && i2 > 0) {
            float f = i;
            float f2 = i2;
            float f3 = this.aspectNumerator / this.aspectDenominator;
            float f4 = this.widthRatio;
            int round;
            int round2;
            // If the view is no wider than the frame ratio, width is the limit: frame width is
            // width × widthRatio and height follows from the ratio; otherwise height is the limit.
            // For a 1000×2000 view with ratio 1 and widthRatio 0.75, 0.5 ≤ 1, so the frame is
            // 750×750 with left (1000−750)/2 = 125 and top round(1250 × 0.5) = 625, giving 125,
            // 625, 875, 1375.
            if (f / f2 <= f3) {
                round = Math.round(f * f4);
                round2 = Math.round(round / f3);
            } else {
                round2 = Math.round(f2 * f4);
                round = Math.round(round2 * f3);
            }
            int i3 = (i - round) / 2;
            int round3 = Math.round((i2 - round2) * this.verticalBias);
            this.frame = new FrameRect(i3, round3, round + i3, round2 + round3);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        FrameRect frameRect = this.frame;
        // Until a measure or layout with a positive size has run, there is no frame and nothing is
        // drawn.
        if (frameRect == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        float f = frameRect.top;
        float f2 = frameRect.left;
        float f3 = frameRect.right;
        float f4 = frameRect.bottom;
        float f5 = this.strokeWidth;
        float f6 = this.cornerRadius;
        boolean z = this.roundCorners;
        boolean z2 = this.drawStroke;
        Path path = this.path;
        Paint paint = this.borderPaint;
        Paint paint2 = this.overlayPaint;
        if (f6 > 0.0f) {
            // The curve radius is capped at strokeWidth − 1, and never below 0, so each arc fits
            // inside its bracket arm; a radius of 20 with strokeWidth 12 gives 11.
            float min = Math.min(f6, Math.max(f5 - 1.0f, 0.0f));
            if (z) {
                // Even-odd fill: the frame is cut out of the full-view mask
                float f7 = f + min;
                path.reset();
                path.moveTo(f2, f7);
                float f8 = f2 + min;
                path.quadTo(f2, f, f8, f);
                float f9 = f3 - min;
                path.lineTo(f9, f);
                path.quadTo(f3, f, f3, f7);
                float f10 = f4 - min;
                path.lineTo(f3, f10);
                path.quadTo(f3, f4, f9, f4);
                path.lineTo(f8, f4);
                path.quadTo(f2, f4, f2, f10);
                path.lineTo(f2, f7);
                path.moveTo(0.0f, 0.0f);
                float f11 = width;
                path.lineTo(f11, 0.0f);
                float f12 = height;
                path.lineTo(f11, f12);
                path.lineTo(0.0f, f12);
                path.lineTo(0.0f, 0.0f);
                // The mask is drawn now because the same path is reset next for the brackets.
                canvas.drawPath(path, paint2);
            }
            // With drawStroke off, only the mask is drawn.
            if (!z2) {
                return;
            }
            // Builds four separate open subpaths, one per corner; each runs strokeWidth along both
            // edges with an arc of radius min between them.
            path.reset();
            float f13 = f + f5;
            path.moveTo(f2, f13);
            float f14 = f + min;
            path.lineTo(f2, f14);
            float f15 = f2 + min;
            path.quadTo(f2, f, f15, f);
            float f16 = f2 + f5;
            path.lineTo(f16, f);
            float f17 = f3 - f5;
            path.moveTo(f17, f);
            float f18 = f3 - min;
            path.lineTo(f18, f);
            path.quadTo(f3, f, f3, f14);
            path.lineTo(f3, f13);
            float f19 = f4 - f5;
            path.moveTo(f3, f19);
            float f20 = f4 - min;
            path.lineTo(f3, f20);
            path.quadTo(f3, f4, f18, f4);
            path.lineTo(f17, f4);
            path.moveTo(f16, f4);
            path.lineTo(f15, f4);
            path.quadTo(f2, f4, f2, f20);
            path.lineTo(f2, f19);
        } else {
            // The square-cornered variant draws the same mask and brackets with straight joins at
            // each corner.
            if (z) {
                path.reset();
                path.moveTo(f2, f);
                path.lineTo(f3, f);
                path.lineTo(f3, f4);
                path.lineTo(f2, f4);
                path.lineTo(f2, f);
                path.moveTo(0.0f, 0.0f);
                float f21 = width;
                path.lineTo(f21, 0.0f);
                float f22 = height;
                path.lineTo(f21, f22);
                path.lineTo(0.0f, f22);
                path.lineTo(0.0f, 0.0f);
                canvas.drawPath(path, paint2);
            }
            if (!z2) {
                return;
            }
            path.reset();
            float f23 = f + f5;
            path.moveTo(f2, f23);
            path.lineTo(f2, f);
            float f24 = f2 + f5;
            path.lineTo(f24, f);
            float f25 = f3 - f5;
            path.moveTo(f25, f);
            path.lineTo(f3, f);
            path.lineTo(f3, f23);
            float f26 = f4 - f5;
            path.moveTo(f3, f26);
            path.lineTo(f3, f4);
            path.lineTo(f25, f4);
            path.moveTo(f24, f4);
            path.lineTo(f2, f4);
            path.lineTo(f2, f26);
        }
        // Both branches end here, stroking the bracket path with borderPaint.
        canvas.drawPath(path, paint);
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        // The layout bounds give the width as right − left and the height as bottom − top.
        computeFrame(i3 - i, i4 - i2);
    }

    @Override
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // Recomputing after measurement gives the frame a size before the first draw.
        computeFrame(getMeasuredWidth(), getMeasuredHeight());
    }
}
