/*
 * Builds the paged level-picker dialog by giving the shared paged list dialog base a levels
 * adapter, a data source filtered by curriculum, and a title string. The base receives the
 * context, id and selection listener, and the three overrides supply the pieces.
 */
package com.mitarel.mocalim.ui.profileEdit

import android.content.Context

import com.mitarel.mocalim.R
import com.mitarel.mocalim.api.model.LevelModel
import com.mitarel.mocalim.core.AbsPagedELearningListDialogWrapper
import com.mitarel.mocalim.repository.ELearningRepository
import com.mitarel.mocalim.ui.profileEdit.adapter.LevelsAdapter
import com.mitarel.mocalim.ui.profileEdit.dataSource.LevelDataSource
import com.mitarel.mocalim.ui.profileEdit.viewHolder.OptionViewHolder

class LevelsDialogWrapper(
    ctx: Context,
    private val repository: ELearningRepository,
    var curriculum: Long,
    id: Int,
    listener: AbsPagedELearningListDialogWrapper.OnItemSelected<LevelModel>
) :
    AbsPagedELearningListDialogWrapper<LevelModel, OptionViewHolder, LevelsAdapter, LevelDataSource>(
        ctx,
        id,
        listener
    ) {
    override fun createAdapter(): LevelsAdapter {
        return LevelsAdapter(context, this)
    }

    /**
     * The current curriculum value is handed to the new data source, so reassigning this property
     * later does not change a source that already exists.
     */
    override fun createDataSource(initial: MutableList<LevelModel>): LevelDataSource {
        return LevelDataSource(repository, curriculum, initial)
    }

    override fun getTitle(): Int {
        return R.string.e_learning_title_levels
    }
}
