// Stand-in for az.plainpie.PieView (plain-pie, published only on JitPack, which is not reachable
// here): a pie that shows a percentage out of a maximum as a coloured arc around an inner disc
// with the percentage written in it.
package az.plainpie;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class PieView extends View {
    private final Paint mainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint percentagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float maxPercentage = 100;
    private float percentage;

    public PieView(Context context) {
        this(context, null);
    }

    public PieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mainPaint.setColor(Color.LTGRAY);
        percentagePaint.setColor(0xFF1976D2);
        innerPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMaxPercentage(float maxPercentage) {
        this.maxPercentage = maxPercentage;
        invalidate();
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
        invalidate();
    }

    public float getPercentage() {
        return percentage;
    }

    public void setPercentageBackgroundColor(int color) {
        percentagePaint.setColor(color);
        invalidate();
    }

    public void setInnerBackgroundColor(int color) {
        innerPaint.setColor(color);
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setMainBackgroundColor(int color) {
        mainPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) return;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2;
        bounds.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawOval(bounds, mainPaint);
        float share = maxPercentage > 0 ? Math.max(0, Math.min(1, percentage / maxPercentage)) : 0;
        canvas.drawArc(bounds, -90, 360 * share, true, percentagePaint);
        canvas.drawCircle(cx, cy, r * 0.75f, innerPaint);
        textPaint.setTextSize(r * 0.4f);
        canvas.drawText(Math.round(share * 100) + "%", cx,
                cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
