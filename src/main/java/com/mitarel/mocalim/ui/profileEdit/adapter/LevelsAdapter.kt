/*
 * Level options: each LevelModel is matched and checked by its id and labelled with its name.
 */
package com.mitarel.mocalim.ui.profileEdit.adapter

import android.content.Context
import com.mitarel.library.toolbar.BaseRecyclerAdapter
import com.mitarel.mocalim.api.model.LevelModel

class LevelsAdapter(context: Context, listener: BaseRecyclerAdapter.OnItemClick) :
    OptionAdapter<LevelModel>(context, listener, { it.id }, { it.name })
