/*
 * Fills a list or spinner with OptionModel entries using the dialog variants of the option
 * layouts, one for the closed view and one for the drop-down rows. Both view methods reuse or
 * inflate the row, get a ViewHolder, set the item's title and toggle the check indicator by
 * comparing the item's id with selectedId.
 */
package com.garmerex.market.filter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.garmerex.market.R
import com.garmerex.market.filter.model.OptionModel

/**
 * The resource id of 0 is not used for inflation, because each view method inflates its own
 * layout.
 */
class OptionDialogArrayAdapter(context:Context):ArrayAdapter<OptionModel> (context, 0) {

    private val layout = R.layout.item_dialog_option_left_checked_filter
    private val layoutDropDown = R.layout.item_dialog_option_left_checked_filter_dropdown

    /**
     * Constant -1, so the check indicator appears only for an item whose id is -1.
     */
    private val selectedId = -1

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView

        if (view == null) {
            view = LayoutInflater.from(context).inflate(layout, null)
        }
        // An existing tag is cast to ViewHolder; without one, a fresh holder looks the views up
        // again.
        val holder = view.tag?.let { it as ViewHolder } ?: ViewHolder(view)

        val item = getItem(position)
        if (item != null) {
            holder.title.text = item.title
            holder.checkIndicator.visibility = if (item.id == selectedId) View.VISIBLE else View.GONE
        }

        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView

        if (view == null) {
            view = LayoutInflater.from(context).inflate(layoutDropDown, null)
        }
        val holder = view.tag?.let { it as ViewHolder } ?: ViewHolder(view)

        val item = getItem(position)
        if (item != null) {
            holder.title.text = item.title
            // A null item leaves the reused row's previous title and indicator as they were.
            holder.checkIndicator.visibility = if (item.id == selectedId) View.VISIBLE else View.GONE
        }

        return view
    }


    private class ViewHolder(v: View) {
        internal val title: TextView = v.findViewById(R.id.item_option_checked_name)
        internal val checkIndicator: View = v.findViewById(R.id.item_option_checked_indicator)
    }

}
