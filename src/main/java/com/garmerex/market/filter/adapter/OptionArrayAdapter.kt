/*
 * Fills a list or spinner with OptionModel entries, using one layout for the closed view and
 * another for the drop-down rows. getView and getDropDownView follow the same steps: reuse or
 * inflate the row, get a ViewHolder for it, copy the item's title, then show or hide the check
 * indicator by comparing the item's id with selectedId.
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
 * Passing 0 as the resource id works because both view methods inflate their own layouts.
 */
class OptionArrayAdapter(context:Context):ArrayAdapter<OptionModel> (context, 0) {

    private val layout = R.layout.item_option_left_checked_filter
    private val layoutDropDown = R.layout.item_option_left_checked_filter_dropdown

    /**
     * Fixed at -1, so the indicator shows only for an item whose id is -1.
     */
    private val selectedId = -1

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView

        if (view == null) {
            view = LayoutInflater.from(context).inflate(layout, null)
        }
        // If the tag is already set, it is cast to ViewHolder; otherwise a new holder is built by
        // looking up the views.
        val holder = view.tag?.let { it as ViewHolder } ?: ViewHolder(view)

        val item = getItem(position)
        if (item != null) {
            holder.title.text = item.title
            // GONE rather than INVISIBLE, so an unmarked row keeps no space for the indicator.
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
            holder.checkIndicator.visibility = if (item.id == selectedId) View.VISIBLE else View.GONE
        }

        return view
    }


    private class ViewHolder(v: View) {
        internal val title: TextView = v.findViewById(R.id.item_option_checked_name)
        internal val checkIndicator: View = v.findViewById(R.id.item_option_checked_indicator)
    }

}
