/*
 * Rows come from differSubList, which diffs submitted lists by subcategory name and updates the
 * adapter. Each bind shows the title, or the name when there is no title, and loads the shared
 * category drawable through Picasso. It also sets a click on the whole row that passes the bound
 * item to the listener.
 */
package com.mitarel.crbtaapp.ui.normalrbt.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.mitarel.crbtaapp.R
import com.mitarel.crbtaapp.api.model.SubCategoryModel
import com.mitarel.crbtaapp.core.adapter.IdDiff
import com.mitarel.crbtaapp.databinding.ItemSubcategoriesBinding
import com.squareup.picasso.Picasso

/**
 * The subcategories of one category (item_subcategories); a tap hands the subcategory on.
 */
class SubCategoryAdapter(private val picasso: Picasso, private val context: Context) :
    RecyclerView.Adapter<SubCategoryAdapter.SubCategoryHolder>() {

    val differSubList = AsyncListDiffer(this, IdDiff<SubCategoryModel> { it.name })
    /**
     * Null until setOnItemClickListenerAdapter is called; taps before that are ignored.
     */
    private var onItemClick: ((SubCategoryModel?) -> Unit)? = null

    fun setOnItemClickListenerAdapter(listener: (SubCategoryModel?) -> Unit) {
        onItemClick = listener
    }

    class SubCategoryHolder(val binding: ItemSubcategoriesBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SubCategoryHolder(ItemSubcategoriesBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: SubCategoryHolder, position: Int) {
        val item = differSubList.currentList[position]
        holder.binding.tvTitleSubCategories.text = item.title ?: item.name
        picasso.load(R.drawable.ic_crbt_category).into(holder.binding.imSubCategory)
        /**
         * The item captured at bind is passed on, and no position is reported, unlike in the
         * category adapters.
         */
        holder.binding.root.setOnClickListener { onItemClick?.invoke(item) }
    }

    override fun getItemCount() = differSubList.currentList.size
}
