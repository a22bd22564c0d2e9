/*
 * Pages one PerformanceFragment per subject. Each page gets the same msisdn, child msisdn and
 * class id, plus the subject at its own position.
 */
package com.mitarel.mocalim.ui.performance.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.mitarel.mocalim.api.model.SubjectModel
import com.mitarel.mocalim.ui.performance.PerformanceFragment

class PerformancePagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val subjects: List<SubjectModel>,
    private val msisdn: String,
    private val childMsisdn: String? = null,
    private val classId: Long? = null
) : FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount() = subjects.size

    /**
     * The position indexes the list directly, so page 2 shows subjects[2]. The list is fixed at
     * construction, so the page count never changes after that.
     */
    override fun createFragment(position: Int): Fragment = PerformanceFragment.getInstance(PerformanceFragment.PerformanceArgs(msisdn, childMsisdn, classId, subjects[position]))
}
