// Stand-in for com.iarcuschin.simpleratingbar.SimpleRatingBar (com.iarcuschin:simpleratingbar,
// served by no registry here): a row of five stars; the user sets the rating, in half stars, by
// touching or dragging across them.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SimpleRatingBar extends View {
    /**
     * The star count and the half-star step are fixed in this stub. The library instead takes
     * them, like the star size, the colours and the starting rating, from its own srb_ XML
     * attributes, which this constructor never reads.
     */
    private static final int STARS = 5;
    private static final float STEP = 0.5f;

    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float rating;

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        fill.setColor(0xFFFFB300);
        fill.setStyle(Paint.Style.FILL);
        border.setColor(Color.GRAY);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        setClickable(true);
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(STARS, rating));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STARS, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float starWidth = (float) getWidth() / STARS;
                if (starWidth > 0) {
                    setRating((float) Math.ceil(event.getX() / starWidth / STEP) * STEP);
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float starWidth = (float) getWidth() / STARS;
        float size = Math.min(starWidth, getHeight()) * 0.9f;
        for (int i = 0; i < STARS; i++) {
            float cx = starWidth * i + starWidth / 2, cy = getHeight() / 2f;
            buildStar(cx, cy, size / 2);
            float filled = Math.max(0, Math.min(1, rating - i));
            if (filled > 0) {
                canvas.save();
                canvas.clipRect(cx - size / 2, 0, cx - size / 2 + size * filled, getHeight());
                canvas.drawPath(star, fill);
                canvas.restore();
            }
            canvas.drawPath(star, border);
        }
    }

    private void buildStar(float cx, float cy, float outer) {
        star.reset();
        float inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle)), y = cy + (float) (r * Math.sin(angle));
            if (k == 0) star.moveTo(x, y); else star.lineTo(x, y);
        }
        star.close();
    }
}
