/*
 * Backs a RecyclerView of student levels with one row layout for the whole adapter, chosen by
 * isExpanded. Each row binds a StudentLevelModel and passes its clicks to onItemClicked. The
 * compact layout also reports the clicked position, so the adapter can track one selected row and
 * mark the match on every bind.
 */
package com.mitarel.mocalim.ui.studentRegistration.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mitarel.library.toolbar.BaseRecyclerAdapter
import com.mitarel.mocalim.databinding.ItemStudentLevelBinding
import com.mitarel.mocalim.databinding.ItemStudentRegistrationLevelBinding
import com.mitarel.mocalim.ui.studentRegistration.steps.model.StudentLevelModel

class StudentLevelListAdapter(
    context: Context,
    private val onItemClicked: (StudentLevelModel) -> Unit,
    private val isExpanded: Boolean = false,
    private val isSelectable: Boolean = false
) : BaseRecyclerAdapter<StudentLevelModel, StudentLevelListAdapter.BaseStudentLevelViewHolder>(context, null) {

    /**
     * Position of the selected row in the compact layout, or -1 while nothing has been chosen.
     */
    private var selectedItem = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseStudentLevelViewHolder {
        // isExpanded is fixed for the adapter, so every row gets the same holder type and viewType
        // is never consulted.
        if (isExpanded)
            return ExpandedStudentLevelViewHolder(
                ItemStudentLevelBinding.inflate(LayoutInflater.from(context), parent, false),
                onItemClicked
            )

        return StudentLevelViewHolder(
            ItemStudentRegistrationLevelBinding.inflate(LayoutInflater.from(context), parent, false),
            onItemClicked,
            {
                // The old selection is refreshed before the new one is stored, so its
                // onBindViewHolder sees a mismatch and clears the highlight. For example, moving
                // from row 2 to row 5 refreshes row 2 and then stores 5.
                notifyItemChanged(selectedItem)
                selectedItem = it
            })
    }

    override fun onBindViewHolder(holder: BaseStudentLevelViewHolder, position: Int) {
        getItem(position).let { level ->
            holder.bind(level, position)
            holder.isSelected(position == selectedItem)
        }
    }

    class StudentLevelViewHolder(
        private val binding: ItemStudentRegistrationLevelBinding,
        private val onItemClicked: (level: StudentLevelModel) -> Unit,
        private val onItemSelected: (position: Int) -> Unit
    ) : BaseStudentLevelViewHolder(
        binding.root
    ) {

        override fun bind(item: StudentLevelModel, position: Int) {
            // The position is captured when the row is bound, and a click reports it through
            // onItemSelected after onItemClicked has run.
            binding.root.setOnClickListener {
                onItemClicked(item)
                onItemSelected(position)
                binding.root.isActivated = true
            }

            binding.tvTitle.text = item.name
        }

        override fun isSelected(isSelected: Boolean) {
            binding.tvTitle.isActivated = isSelected
        }
    }

    class ExpandedStudentLevelViewHolder(
        private val binding: ItemStudentLevelBinding,
        private val onItemClicked: (level: StudentLevelModel) -> Unit
    ) : BaseStudentLevelViewHolder(binding.root) {

        override fun bind(item: StudentLevelModel, position: Int) {
            binding.root.setOnClickListener {
                onItemClicked(item)
            }

            binding.btnName.text = item.name
        }

        /**
         * The expanded layout keeps no selection state, so the flag is ignored.
         */
        override fun isSelected(isSelect: Boolean) {
        }
    }

    abstract class BaseStudentLevelViewHolder(itemView: View) : BaseRecyclerAdapter.BaseViewHolder(itemView, null) {
        abstract fun bind(item: StudentLevelModel, position: Int)

        abstract fun isSelected(isSelect: Boolean)
    }
}
