/*
 * Draws three thick lines in the accent colour, with endpoints derived from the view's width and
 * height. Layout and size changes both rebuild the point array, and onDraw only hands that
 * prepared array to Canvas.drawLines, so the array has to be built by layout before the first
 * draw.
 */
package com.mitarel.myhormuud.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.mitarel.myhormuud.R;

public class HexahedronView extends View {

    private Paint mBrush;
    private int mStepHorizontal;
    private int mStepVertical;
    private float[] mPoints;

    public HexahedronView(Context context) {
        super(context);
        init();
    }

    private void init() {
        mBrush = new Paint();
        mBrush.setColor(getContext().getResources().getColor(R.color.colorAccent));
        // The stroke width is in pixels and sets the thickness of every segment drawn by
        // drawLines.
        mBrush.setStrokeWidth(15);
    }

    public HexahedronView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HexahedronView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public HexahedronView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Rebuilt here as well as in onSizeChanged, so the points follow the final bounds after
        // each layout pass.
        initMeasures();
    }

    /**
     * Fills twelve floats, which drawLines reads as three segments of x0, y0, x1, y1; the vertical
     * offsets use a third of the width. For a 300 by 600 view the step is 100, giving
     * (0,100)-(0,500), (300,100)-(300,500) and (150,0)-(300,100).
     */
    private void initMeasures() {
        mStepVertical = getHeight() / 3;
        mStepHorizontal = getWidth() / 3;

        mPoints = new float[12];
        mPoints[0] = 0;
        mPoints[1] = mStepHorizontal;

        mPoints[2] = 0;
        mPoints[3] = getHeight() - mStepHorizontal;

        mPoints[4] = getWidth();
        mPoints[5] = mStepHorizontal;

        mPoints[6] = getWidth();
        mPoints[7] = getHeight() - mStepHorizontal;

        mPoints[8] = getWidth() / 2;
        mPoints[9] = 0;

        mPoints[10] = getWidth();
        mPoints[11] = mStepHorizontal;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initMeasures();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLines(mPoints, mBrush);
    }

}
