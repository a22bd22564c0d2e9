/*
 * Class options: each ClassModel is matched and checked by its id and labelled with its name.
 */
package com.mitarel.mocalim.ui.profileEdit.adapter

import android.content.Context
import com.mitarel.library.toolbar.BaseRecyclerAdapter
import com.mitarel.mocalim.api.model.ClassModel

class ClassesAdapter(context: Context, listener: BaseRecyclerAdapter.OnItemClick) :
    OptionAdapter<ClassModel>(context, listener, { it.id }, { it.name })
