package com.mitarel.status.ui.common

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Row holder of BaseVBAdapter and BasePagedVBAdapter: keeps the row's binding.
 */
class BaseBindingHolder<B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)
