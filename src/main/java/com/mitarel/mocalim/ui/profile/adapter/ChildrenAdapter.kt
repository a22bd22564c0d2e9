/*
 * Fills one row per StudentProfileViewDomain. BaseVBAdapter holds the list, buildBinding inflates
 * each row, and bind puts the child's avatar, name, level and class into that row.
 */
package com.mitarel.mocalim.ui.profile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mitarel.mocalim.R
import com.mitarel.mocalim.databinding.ViewELearningChildItemBinding
import com.mitarel.mocalim.repository.domain.StudentProfileViewDomain
import com.mitarel.mocalim.ui.BaseVBAdapter
import com.squareup.picasso.Picasso

class ChildrenAdapter(private val picasso: Picasso, students: List<StudentProfileViewDomain>) : BaseVBAdapter<StudentProfileViewDomain, ViewELearningChildItemBinding>(students) {
    override fun buildBinding(li: LayoutInflater, vg: ViewGroup) = ViewELearningChildItemBinding.inflate(li, vg, false)
    override fun bind(binding: ViewELearningChildItemBinding, item: StudentProfileViewDomain, pos: Int) {
        // The default drawable shows while the image loads and when it fails, so a bad avatar URL
        // still shows a picture. fit() with centerCrop scales the image to the view's size and
        // crops the overflow.
        picasso.load(item.avatar)
            .placeholder(R.drawable.ic_profile_default)
            .error(R.drawable.ic_profile_default)
            .fit().centerCrop().into(binding.ivChildAvatar)
        binding.tvChildName.text = item.name
        binding.tvLevel.text = item.levelName
        binding.tvClass.text = item.className
    }

}
