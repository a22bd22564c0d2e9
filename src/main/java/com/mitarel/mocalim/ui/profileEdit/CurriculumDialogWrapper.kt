/*
 * Builds the paged curriculum-picker dialog by giving the shared paged list dialog base a
 * curriculum adapter, an unfiltered data source and a title string. The base receives the context,
 * id and selection listener, and the overrides supply what it works with.
 */
package com.mitarel.mocalim.ui.profileEdit

import android.content.Context

import com.mitarel.mocalim.R
import com.mitarel.mocalim.api.model.CurriculumsModel
import com.mitarel.mocalim.core.AbsPagedELearningListDialogWrapper
import com.mitarel.mocalim.repository.ELearningRepository
import com.mitarel.mocalim.ui.profileEdit.adapter.CurriculumAdapter
import com.mitarel.mocalim.ui.profileEdit.dataSource.CurriculumDataSource
import com.mitarel.mocalim.ui.profileEdit.viewHolder.OptionViewHolder

class CurriculumDialogWrapper(
    ctx: Context ,
    private val repository: ELearningRepository,
    id: Int,
    listener: AbsPagedELearningListDialogWrapper.OnItemSelected<CurriculumsModel>
) :
    AbsPagedELearningListDialogWrapper<CurriculumsModel, OptionViewHolder, CurriculumAdapter, CurriculumDataSource>(
        ctx,
        id,
        listener
    ) {
    /**
     * The wrapper passes itself to the adapter along with the context.
     */
    override fun createAdapter(): CurriculumAdapter {
        return CurriculumAdapter(context, this)
    }

    /**
     * No filter is passed, so every load asks the repository for the whole curriculum list,
     * limited only by the start and length that the data source computes.
     */
    override fun createDataSource(initial: MutableList<CurriculumsModel>): CurriculumDataSource {
        return CurriculumDataSource(repository, initial)
    }

    override fun getTitle(): Int {
        return R.string.e_learning_title_curriculum
    }
}
