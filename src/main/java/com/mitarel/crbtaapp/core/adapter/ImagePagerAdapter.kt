/*
 * A list submitted to differ is diffed by the key function off the main thread before the adapter
 * is updated, and each bind reads its item from differ's current list. decodeBase64 draws the
 * Base64 text that the image function picks into the page's image view.
 */
package com.mitarel.crbtaapp.core.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.mitarel.crbtaapp.databinding.ItemPlayerRbtBinding
import com.mitarel.crbtaapp.utils.decodeBase64

/**
 * One ViewPager2 page (item_player_rbt) per tone, showing the tone's Base64 picture; a tone
 * without one keeps the layout's placeholder.
 */
open class ImagePagerAdapter<T>(key: (T) -> Any?, private val image: (T) -> String?) :
    RecyclerView.Adapter<ImagePagerAdapter.PageHolder>() {

    val differ = AsyncListDiffer(this, IdDiff(key))

    class PageHolder(val binding: ItemPlayerRbtBinding) : RecyclerView.ViewHolder(binding.root) {
        // Taken when the holder is created, before any bind, so a page recycled from one that
        // showed a decoded picture can be reset to the layout's own drawable.
        val placeholder = binding.imCategoryPlayer.drawable
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PageHolder(ItemPlayerRbtBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val picture = image(differ.currentList[position])
        if (picture != null) decodeBase64(picture, holder.binding.imCategoryPlayer)
        else holder.binding.imCategoryPlayer.setImageDrawable(holder.placeholder)
    }

    override fun getItemCount() = differ.currentList.size
}
