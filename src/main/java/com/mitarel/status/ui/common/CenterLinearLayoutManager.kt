package com.mitarel.status.ui.common

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * LinearLayoutManager whose scrollToPosition puts the item in the middle of the list, not at its
 * edge, so the selected month of the calendar strip stands centred.
 */
class CenterLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    private var centerPosition = RecyclerView.NO_POSITION

    override fun scrollToPosition(position: Int) {
        centerPosition = position
        super.scrollToPosition(position)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        val position = centerPosition
        val horizontal = orientation == HORIZONTAL
        val box = if (horizontal) width - paddingLeft - paddingRight else height - paddingTop - paddingBottom
        if (position != RecyclerView.NO_POSITION && position < state.itemCount && box > 0) {
            centerPosition = RecyclerView.NO_POSITION
            // Measures the item first, so that the offset puts its middle on the list's middle.
            val view = recycler.getViewForPosition(position)
            measureChildWithMargins(view, 0, 0)
            val size = if (horizontal) getDecoratedMeasuredWidth(view) else getDecoratedMeasuredHeight(view)
            recycler.recycleView(view)
            scrollToPositionWithOffset(position, (box - size) / 2)
        }
        super.onLayoutChildren(recycler, state)
    }
}
