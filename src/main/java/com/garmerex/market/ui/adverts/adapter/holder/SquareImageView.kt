/*
 * Makes the image measure as a square: the normal ImageView measurement runs first, and then one
 * of the measured sides is copied onto the other.
 */
package com.garmerex.market.ui.adverts.adapter.holder

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/**
 * This ImageView uses the onMeasure function to resize the ImageView to a square.
 */
class SquareImageView : ImageView {

    /**
     * Picks which side sets the size. When true the width is used for both sides and when false
     * the height is, so a 300x200 result becomes 300x300 or 200x200.
     */
    var isGrid = true

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (isGrid) {
            setMeasuredDimension(measuredWidth, measuredWidth)
        } else {
            setMeasuredDimension(measuredHeight, measuredHeight)
        }
    }
}
