/*
 * Draws a horizontal row of circles joined by a line, with a centred label under each circle, and
 * colours each part by how far a fractional progress has reached. setPointStrings replaces the
 * labels and progress and asks for a new layout and a redraw. onMeasure sizes the height to one
 * circle, a gap and one line of text, and onDraw spreads the steps evenly across the width. A
 * Builder from builder() starts from the current colours, lets callers change any of them, and
 * copies them back in load(), which redraws. All drawing shares the one Paint, whose colour and
 * stroke width are set just before each shape.
 */
package com.example.zzproducts.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of labelled steps joined by a line. progress counts the steps reached: 2 means the first
 * two are done, 1.5 means the first is done and the second is under way. Done steps and the line
 * up to the progress use the "started" colours, the step under way the "underway" colours, the
 * rest the "pre" colours. Colours are set through builder()...load().
 */
public class TimeLineView extends View {

    /**
     * One label per step. setPointStrings copies the caller's elements in, so later changes to the
     * caller's list do not reach the view.
     */
    private final List<String> mPoints = new ArrayList<>();
    /**
     * Not clamped here. onDraw clamps it only when placing the coloured line end; the per-step
     * checks use the raw value.
     */
    private float mProgress;
    /**
     * Started and underway colours default to the same blue, so a step under way looks done until
     * the builder sets them apart.
     */
    private int mStartedCircleColor = Color.BLUE;
    private int mUnderwayCircleColor = Color.BLUE;
    private int mPreCircleColor = Color.GRAY;
    private int mStartedLineColor = Color.BLUE;
    private int mPreLineColor = Color.GRAY;
    private int mStartedStringColor = Color.BLUE;
    private int mUnderwayStringColor = Color.BLUE;
    private int mPreStringColor = Color.GRAY;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixel sizes fixed at construction: 5dp radius, 2dp line, 6dp gap between circle and text.
     * With density 2 they are 10px, 4px and 12px.
     */
    private final float mRadius;
    private final float mLineWidth;
    private final float mGap;

    public TimeLineView(Context context) {
        this(context, null);
    }

    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = 5 * density;
        mLineWidth = 2 * density;
        mGap = 6 * density;
        // Text size is 12sp, so it follows the user's font scale. Centre alignment makes
        // drawText's x the middle of the label, so each label sits right under its circle.
        mPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * invalidate makes the next onDraw use the new labels and progress. The height does not depend
     * on the labels.
     */
    public void setPointStrings(List<String> points, float progress) {
        mPoints.clear();
        mPoints.addAll(points);
        mProgress = progress;
        requestLayout();
        invalidate();
    }

    /**
     * Each call gives a fresh Builder seeded from the current colours, so colours left unset keep
     * their values and nothing changes until load().
     */
    public Builder builder() {
        return new Builder();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Height is the top padding, the circle diameter, the gap, the text height (descent minus
        // the negative ascent) and the bottom padding, plus 1 to cover the cast's truncation. With
        // a 10px radius, a 12px gap, 40px of text and no padding: 20 + 12 + 40 = 72, giving 73.
        // resolveSize keeps this value unless the parent asks for an exact or smaller size.
        int height = (int) (getPaddingTop() + mRadius * 2 + mGap + fm.descent - fm.ascent + getPaddingBottom()) + 1;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = mPoints.size();
        // With no steps nothing is drawn. This also keeps step below from dividing by zero.
        if (count == 0) {
            return;
        }
        // Each step sits in the middle of an equal share of the width.
        float step = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        // Width 300, no padding and 3 steps gives step 100 and centres at 50, 150 and 250.
        float first = getPaddingLeft() + step / 2;
        float cy = getPaddingTop() + mRadius;
        if (count > 1) {
            // The coloured line runs progress - 1 shares past the first centre, clamped to
            // 0..count-1. With 3 steps and progress 1.5 it ends at 50 + 0.5*100 = 100, halfway
            // between the first two circles. With progress 1 or below it has zero length, and with
            // 5 it covers the whole line.
            float reached = first + step * Math.max(0, Math.min(mProgress - 1, count - 1));
            mPaint.setStrokeWidth(mLineWidth);
            // The full line goes down in the pre colour first, and the started part is drawn over
            // it. Reversing the order would hide the progress.
            mPaint.setColor(mPreLineColor);
            canvas.drawLine(first, cy, first + step * (count - 1), cy, mPaint);
            mPaint.setColor(mStartedLineColor);
            canvas.drawLine(first, cy, reached, cy, mPaint);
        }
        // Baseline for the labels. Subtracting the negative ascent puts the top of the text one
        // gap below the circle's bottom edge.
        float textY = cy + mRadius + mGap - mPaint.getFontMetrics().ascent;
        for (int i = 0; i < count; i++) {
            float cx = first + step * i;
            int circleColor;
            int stringColor;
            // With progress 1.5, step 0 is done (1 <= 1.5), step 1 is under way (1 < 1.5) and step
            // 2 is pre. With a whole number such as 2, no step is under way: step 1 is done and
            // step 2 fails 2 < 2.
            if (i + 1 <= mProgress) {
                circleColor = mStartedCircleColor;
                stringColor = mStartedStringColor;
            } else if (i < mProgress) {
                circleColor = mUnderwayCircleColor;
                stringColor = mUnderwayStringColor;
            } else {
                circleColor = mPreCircleColor;
                stringColor = mPreStringColor;
            }
            // Circles are drawn after the lines, so they cover the line ends.
            mPaint.setColor(circleColor);
            canvas.drawCircle(cx, cy, mRadius, mPaint);
            mPaint.setColor(stringColor);
            canvas.drawText(mPoints.get(i), cx, textY, mPaint);
        }
    }

    /**
     * Collects the colours; load() applies them and redraws.
     */
    public class Builder {
        /**
         * Copied from the outer view when the Builder is made.
         */
        private int startedCircleColor = mStartedCircleColor;
        private int underwayCircleColor = mUnderwayCircleColor;
        private int preCircleColor = mPreCircleColor;
        private int startedLineColor = mStartedLineColor;
        private int preLineColor = mPreLineColor;
        private int startedStringColor = mStartedStringColor;
        private int underwayStringColor = mUnderwayStringColor;
        private int preStringColor = mPreStringColor;

        public Builder startedCircleColor(int color) {
            startedCircleColor = color;
            return this;
        }

        public Builder underwayCircleColor(int color) {
            underwayCircleColor = color;
            return this;
        }

        public Builder preCircleColor(int color) {
            preCircleColor = color;
            return this;
        }

        public Builder startedLineColor(int color) {
            startedLineColor = color;
            return this;
        }

        public Builder preLineColor(int color) {
            preLineColor = color;
            return this;
        }

        public Builder startedStringColor(int color) {
            startedStringColor = color;
            return this;
        }

        public Builder underwayStringColor(int color) {
            underwayStringColor = color;
            return this;
        }

        public Builder preStringColor(int color) {
            preStringColor = color;
            return this;
        }

        /**
         * Copies all eight colours back at once and redraws. The same Builder can be changed and
         * loaded again.
         */
        public void load() {
            mStartedCircleColor = startedCircleColor;
            mUnderwayCircleColor = underwayCircleColor;
            mPreCircleColor = preCircleColor;
            mStartedLineColor = startedLineColor;
            mPreLineColor = preLineColor;
            mStartedStringColor = startedStringColor;
            mUnderwayStringColor = underwayStringColor;
            mPreStringColor = preStringColor;
            invalidate();
        }
    }
}
