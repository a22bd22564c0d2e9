/*
 * Rows come from differ, which diffs submitted lists by category name and then updates the
 * adapter. Each bind sets the title, falling back to the name, loads the same category drawable
 * through Picasso, and wires the row's click to the listener set through
 * setOnItemClickListenerAdapter.
 */
package com.mitarel.crbtaapp.ui.discover.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.mitarel.crbtaapp.R
import com.mitarel.crbtaapp.api.model.CategoryModel
import com.mitarel.crbtaapp.core.adapter.IdDiff
import com.mitarel.crbtaapp.databinding.ItemCategoryDiscoverBinding
import com.squareup.picasso.Picasso

/**
 * The tone categories of the Discover page (item_category_discover); a tap hands the category
 * and its position on.
 */
class RbtAdapter(private val picasso: Picasso, private val context: Context) :
    RecyclerView.Adapter<RbtAdapter.CategoryHolder>() {

    val differ = AsyncListDiffer(this, IdDiff<CategoryModel> { it.name })
    /**
     * Null until a listener is set; taps before that do nothing.
     */
    private var onItemClick: ((CategoryModel?, Int) -> Unit)? = null

    fun setOnItemClickListenerAdapter(listener: (CategoryModel?, Int) -> Unit) {
        onItemClick = listener
    }

    class CategoryHolder(val binding: ItemCategoryDiscoverBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CategoryHolder(ItemCategoryDiscoverBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: CategoryHolder, position: Int) {
        val item = differ.currentList[position]
        holder.binding.imCategoryTitle.text = item.title ?: item.name
        picasso.load(R.drawable.ic_crbt_category).into(holder.binding.imCategoryHomePage)
        holder.binding.llCategoriesHomePage.setOnClickListener {
            // The position is read at tap time rather than captured at bind, so it stays right
            // after items move. It is RecyclerView.NO_POSITION (-1) once the row is no longer
            // bound to this adapter.
            onItemClick?.invoke(item, holder.bindingAdapterPosition)
        }
    }

    override fun getItemCount() = differ.currentList.size
}
