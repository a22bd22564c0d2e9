/*
 * Grid layout manager that picks its span count by dividing the space across the scroll direction
 * by a fixed column width.
 */
package com.mitarel.shirkadaapp.core.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AutoFitGridLayoutManager extends GridLayoutManager
{
    private int columnWidth;
    /**
     * Starts true so the first layout computes the span count.
     */
    private boolean columnWidthChanged = true;

    public AutoFitGridLayoutManager(Context context, int columnWidth)
    {
        super(context, 1);

        setColumnWidth(columnWidth);
    }

    public void setColumnWidth(int newColumnWidth)
    {
        // Zero, negative or unchanged widths are ignored and keep the current value.
        if (newColumnWidth > 0 && newColumnWidth != columnWidth)
        {
            columnWidth = newColumnWidth;
            columnWidthChanged = true;
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state)
    {
        // Spans are recalculated only after the column width changes, not on every layout.
        if (columnWidthChanged && columnWidth > 0)
        {
            int totalSpace;
            if (getOrientation() == RecyclerView.VERTICAL) {
                totalSpace = getWidth() - getPaddingRight();
                totalSpace -= getPaddingLeft();
            } else {
                totalSpace = getHeight() - getPaddingTop();
                totalSpace -= getPaddingBottom();
            }
            // For example, a width of 1080 px minus 24 px padding on each side leaves 1032; with
            // 300 px columns that gives 3 spans, and space narrower than one column still yields
            // 1.
            int spanCount = Math.max(1, totalSpace / columnWidth);
            setSpanCount(spanCount);
            columnWidthChanged = false;
        }
        super.onLayoutChildren(recycler, state);
    }
}
