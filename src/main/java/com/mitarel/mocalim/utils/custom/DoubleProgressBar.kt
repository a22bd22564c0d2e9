/*
 * Draws a circular progress indicator as two concentric rings, with the percentage printed in the
 * middle. onSizeChanged must run before onDraw, because it fits the rings into a square area,
 * builds the gradient shader and sizes the text. onDraw reads the clamped progress and sweeps both
 * rings clockwise from 12 o'clock. The first half of each ring is drawn with a gradient paint and
 * the second half with a solid one.
 */
package com.mitarel.mocalim.utils.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.mitarel.mocalim.R
import com.mitarel.mocalim.utils.extensions.dpToPx

class DoubleProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val outerRectF = RectF()

    private val innerRectF = RectF()

    /**
     * Ring stroke widths in pixels. A stroke straddles its path, which is why onSizeChanged insets
     * the outer rectangle by half of outerCircleWidth.
     */
    private val outerCircleWidth = context.dpToPx(12).toFloat()

    private val innerCircleWidth = context.dpToPx(10).toFloat()

    /**
     * Gap between the outer and inner ring rectangles, shrunk in onSizeChanged on small views.
     */
    private val innerPadding = context.dpToPx(20).toFloat()

    private val textDefaultSize = context.dpToPx(40).toFloat()

    /**
     * Shared by both rings for the first half. Its stroke width is reset before each arc, and its
     * gradient shader is only set in onSizeChanged.
     */
    private var startColor: Paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    private var endColor: Paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.colorPrimary)
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.colorSecondary)
        textAlign = Paint.Align.CENTER
        typeface = Typeface.DEFAULT_BOLD
    }

    private val smallTextPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.colorSecondary)
        textAlign = Paint.Align.CENTER
        typeface = Typeface.DEFAULT_BOLD
    }

    /**
     * 180 degrees, the sweep at which drawing switches from the gradient paint to the solid one.
     */
    private val fiftyPercentsAngle = calculateAngle(50)

    var progress = 100
        set(value) {
            // Clamps to 0..100, so 150 becomes 100 and -5 becomes 0. invalidate then schedules a
            // redraw with the new value.
            field = value.coerceAtMost(100).coerceAtLeast(0)
            invalidate()
        }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Uses the shorter side so the rings stay circular. For example, w=300 and h=500 with no
        // padding give a 300 by 300 area.
        val (width, height) = if (w < h) {
            w - paddingRight to (w - paddingLeft) - paddingRight + paddingTop
        } else {
            (h - paddingTop) - paddingBottom + paddingLeft to h - paddingBottom
        }

        outerRectF.set(
            paddingLeft + outerCircleWidth / 2,
            paddingTop + outerCircleWidth / 2,
            width - outerCircleWidth / 2,
            height - outerCircleWidth / 2
        )

        // The inset is 20 dp, but it is never more than half the view size minus two inner
        // strokes, and never negative.
        innerRectF.set(
            outerRectF.left + innerPadding.coerceAtMost(this.width / 2 - innerCircleWidth * 2).coerceAtLeast(0f),
            outerRectF.top + innerPadding.coerceAtMost(this.height / 2 - innerCircleWidth * 2).coerceAtLeast(0f),
            outerRectF.right - innerPadding.coerceAtMost(this.width / 2 - innerCircleWidth * 2).coerceAtLeast(0f),
            outerRectF.bottom - innerPadding.coerceAtMost(this.height / 2 - innerCircleWidth * 2).coerceAtLeast(0f)
        )

        // Vertical gradient along the ring's centre line, starting from the lighter colour at the
        // top.
        startColor.shader = LinearGradient(
            outerRectF.right - outerRectF.width() / 2,
            outerRectF.top,
            outerRectF.right - outerRectF.width() / 2,
            outerRectF.height() / 2,
            ContextCompat.getColor(context, R.color.colorPrimary10),
            ContextCompat.getColor(context, R.color.colorPrimary),
            Shader.TileMode.CLAMP
        )

        // Text never gets taller than the inner ring's box, and the percent sign is drawn at half
        // that size.
        val textSize = textDefaultSize.coerceAtMost(innerRectF.height())
        textPaint.textSize = textSize
        smallTextPaint.textSize = textSize / 2

        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Progress 75 gives 270 degrees of total sweep.
        val angle = calculateAngle(progress)

        canvas.apply {
            startColor.strokeWidth = outerCircleWidth
            // Canvas angles run clockwise from 3 o'clock, so 270 is 12 o'clock. This arc covers at
            // most the right half; with progress 75 it sweeps the full 180 degrees.
            drawArc(outerRectF, 270F, angle.coerceAtMost(fiftyPercentsAngle), false, startColor)
            startColor.strokeWidth = innerCircleWidth
            drawArc(innerRectF, 270F, angle.coerceAtMost(fiftyPercentsAngle), false, startColor)

            // The remainder continues from 6 o'clock (90) up the left side. For progress 75 that
            // is 90 more degrees, ending at 9 o'clock.
            if (angle >= fiftyPercentsAngle) {
                endColor.strokeWidth = outerCircleWidth
                drawArc(outerRectF, 90F, angle - fiftyPercentsAngle, false, endColor)
                endColor.strokeWidth = innerCircleWidth
                drawArc(innerRectF, 90F, angle - fiftyPercentsAngle, false, endColor)
            }

            // Subtracting half of descent plus ascent centres the glyphs vertically on the ring's
            // centre.
            drawText(
                progress.toString(),
                outerRectF.centerX(),
                outerRectF.centerY() - (textPaint.descent() + textPaint.ascent()) / 2,
                textPaint
            )
            // Ascent is negative, so this x lies right of centre by each paint's ascent size minus
            // its descent. That places the percent sign after the number.
            drawText(
                "%",
                outerRectF.centerX() - textPaint.descent() - textPaint.ascent() - smallTextPaint.descent() - smallTextPaint.ascent(),
                outerRectF.centerY() - (smallTextPaint.descent() + smallTextPaint.ascent()) / 2,
                smallTextPaint
            )
        }

    }

    /**
     * Integer product over a float divisor, so 50 gives 180f and 100 gives 360f.
     */
    private fun calculateAngle(percent: Int) = 0 + (360 * percent) / 100F
}
