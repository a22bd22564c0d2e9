/*
 * Rows come from differ, which compares submitted lists with the callback below and then updates
 * the adapter. Each bind sets the title (or the name when there is no title), loads the shared
 * category drawable through Picasso, sets the unsubscribe link's visibility, and attaches its
 * click listener.
 */
package com.mitarel.crbtaapp.ui.help.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.mitarel.crbtaapp.R
import com.mitarel.crbtaapp.api.model.CategoryModel
import com.mitarel.crbtaapp.databinding.ItemHelpBinding
import com.squareup.picasso.Picasso

/**
 * The categories on the Help page (item_help); the unsubscribe link of a subscribed category
 * hands the category and its position on.
 */
class HelpAdapter(private val picasso: Picasso, private val context: Context) :
    RecyclerView.Adapter<HelpAdapter.HelpHolder>() {

    /** Rows are the same category by name; a change of its subscription binds the row again. */
    val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<CategoryModel>() {
        override fun areItemsTheSame(oldItem: CategoryModel, newItem: CategoryModel) = oldItem.name == newItem.name
        override fun areContentsTheSame(oldItem: CategoryModel, newItem: CategoryModel) =
            oldItem == newItem && oldItem.subscribed == newItem.subscribed
    })
    /**
     * Null until set through setOnItemClickListenerAdapter; taps before that do nothing.
     */
    private var onItemClick: ((CategoryModel?, Int) -> Unit)? = null

    fun setOnItemClickListenerAdapter(listener: (CategoryModel?, Int) -> Unit) {
        onItemClick = listener
    }

    class HelpHolder(val binding: ItemHelpBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        HelpHolder(ItemHelpBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: HelpHolder, position: Int) {
        val item = differ.currentList[position]
        holder.binding.titleCategoryHelp.text = item.title ?: item.name
        picasso.load(R.drawable.ic_crbt_category).into(holder.binding.imCategoryHelp)
        /**
         * Only subscribed == true shows the link, and false and null both hide it. Because every
         * bind sets the visibility, a recycled row never keeps a link left visible by a subscribed
         * category.
         */
        holder.binding.tvUnsubscribeHelp.visibility =
            if (item.subscribed == true) View.VISIBLE else View.GONE
        holder.binding.tvUnsubscribeHelp.setOnClickListener {
            // The position is read when tapped; it is RecyclerView.NO_POSITION (-1) if the row has
            // left the adapter in the meantime.
            onItemClick?.invoke(item, holder.bindingAdapterPosition)
        }
    }

    override fun getItemCount() = differ.currentList.size
}
