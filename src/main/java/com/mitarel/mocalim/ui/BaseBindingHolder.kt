package com.mitarel.mocalim.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Row holder of the binding adapters: the row is the binding's root.
 */
class BaseBindingHolder<B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)
