/*
 * Shows each CategoryModel as one row holding only its category text. BaseVBAdapter supplies the
 * list, row creation, click wiring and updateList.
 */
package com.mitarel.status.ui.add_status.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mitarel.status.api.model.CategoryModel
import com.mitarel.status.databinding.ItemCategiriesListsBinding
import com.mitarel.status.ui.common.BaseVBAdapter

class CategoriesAdapter(categories: List<CategoryModel>) :
    BaseVBAdapter<CategoryModel, ItemCategiriesListsBinding>(categories) {

    override fun buildBinding(li: LayoutInflater, vg: ViewGroup): ItemCategiriesListsBinding {
        // False leaves it to RecyclerView to attach the row to the parent.
        return ItemCategiriesListsBinding.inflate(li, vg, false)
    }

    override fun bind(binding: ItemCategiriesListsBinding, item: CategoryModel, pos: Int) {
        binding.textValue.text = item.category
    }
}
