/*
 * Builds the paged class-picker dialog by giving the shared paged list dialog base a classes
 * adapter, a data source filtered by level, and a title string. The base receives the context, id
 * and selection listener, and the three overrides supply the pieces it works with.
 */
package com.mitarel.mocalim.ui.profileEdit

import android.content.Context

import com.mitarel.mocalim.R
import com.mitarel.mocalim.api.model.ClassModel
import com.mitarel.mocalim.core.AbsPagedELearningListDialogWrapper
import com.mitarel.mocalim.repository.ELearningRepository
import com.mitarel.mocalim.ui.profileEdit.adapter.ClassesAdapter
import com.mitarel.mocalim.ui.profileEdit.dataSource.ClassDataSource
import com.mitarel.mocalim.ui.profileEdit.viewHolder.OptionViewHolder

class ClassesDialogWrapper(
    ctx: Context ,
    private val repository: ELearningRepository,
    var levelId: Long,
    id: Int,
    listener: AbsPagedELearningListDialogWrapper.OnItemSelected<ClassModel>
) :
    AbsPagedELearningListDialogWrapper<ClassModel, OptionViewHolder, ClassesAdapter, ClassDataSource>(
        ctx,
        id,
        listener
    ) {
    /**
     * The adapter receives this wrapper as well as the context.
     */
    override fun createAdapter(): ClassesAdapter {
        return ClassesAdapter(context, this)
    }

    /**
     * levelId is read only at this point, so a new value reaches only data sources created after
     * it is set, because ClassDataSource keeps its level fixed.
     */
    override fun createDataSource(initial: MutableList<ClassModel>): ClassDataSource {
        return ClassDataSource(repository, levelId, initial)
    }

    override fun getTitle(): Int {
        return R.string.e_learning_title_classes
    }
}
