/*
 * Uses the same row layout as CategoriesAdapter, but each CategoryStatusModel row shows its status
 * text. Clicks and list replacement come from BaseVBAdapter.
 */
package com.mitarel.status.ui.add_status.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mitarel.status.api.model.CategoryStatusModel
import com.mitarel.status.databinding.ItemCategiriesListsBinding
import com.mitarel.status.ui.common.BaseVBAdapter

class CategoryStatusesAdapter(statuses: List<CategoryStatusModel>) :
    BaseVBAdapter<CategoryStatusModel, ItemCategiriesListsBinding>(statuses) {

    override fun buildBinding(li: LayoutInflater, vg: ViewGroup): ItemCategiriesListsBinding {
        return ItemCategiriesListsBinding.inflate(li, vg, false)
    }

    override fun bind(binding: ItemCategiriesListsBinding, item: CategoryStatusModel, pos: Int) {
        // bind runs again each time a recycled holder is reused, so the text is overwritten on
        // every bind.
        binding.textValue.text = item.status
    }
}
