/*
 * Shows student profiles as rows in a shared option layout, one name per row. The base adapter is
 * given the list, calls buildBinding to inflate each row and calls bind to fill it, with the check
 * indicator hidden.
 */
package com.mitarel.mocalim.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mitarel.mocalim.repository.domain.StudentProfileViewDomain
import com.mitarel.mocalim.ui.BaseVBAdapter
import com.mitarel.shirkadaapp.core.databinding.ItemOptionLeftCheckedBinding

class ChildrenNamesAdapter(students: List<StudentProfileViewDomain>) :
    BaseVBAdapter<StudentProfileViewDomain, ItemOptionLeftCheckedBinding>(students) {

    override fun buildBinding(
        li: LayoutInflater,
        vg: ViewGroup
    ) = ItemOptionLeftCheckedBinding.inflate(li, vg, false)

    override fun bind(
        binding: ItemOptionLeftCheckedBinding,
        item: StudentProfileViewDomain,
        pos: Int
    ) {
        binding.itemOptionCheckedName.text = item.name
        // This runs on every bind, so no row shows the indicator, whatever the inflated layout's
        // default is.
        binding.itemOptionCheckedIndicator.visibility = View.GONE
    }
}
