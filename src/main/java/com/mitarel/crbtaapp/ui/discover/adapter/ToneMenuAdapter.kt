/*
 * Base class of the Discover tone lists. Subclasses pass three functions that pull a tone's key,
 * name and Base64 image, and differ uses the key to diff submitted lists. Each bind reads the item
 * from differ's current list, fills the row, and routes its click and menu picks to the listeners.
 * Each listener stays null and ignored until its setter is called.
 */
package com.mitarel.crbtaapp.ui.discover.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.mitarel.crbtaapp.R
import com.mitarel.crbtaapp.core.adapter.IdDiff
import com.mitarel.crbtaapp.databinding.ItemTrendBinding
import com.mitarel.crbtaapp.utils.decodeBase64

/**
 * A tone list of the Discover page (item_trend). Tapping a row opens it; the row's menu offers
 * the special tone, the gift and the set-tune actions for its tone.
 */
abstract class ToneMenuAdapter<T : Any>(
    key: (T) -> Any?,
    private val name: (T) -> String?,
    private val image: (T) -> String?
) : RecyclerView.Adapter<ToneMenuAdapter.ToneHolder>() {

    val differ = AsyncListDiffer(this, IdDiff(key))
    private var onItemClick: ((T, Int) -> Unit)? = null
    private var onSpecial: ((T) -> Unit)? = null
    private var onGift: ((T) -> Unit)? = null
    private var onTune: ((T) -> Unit)? = null

    fun setOnItemClick(listener: (T, Int) -> Unit) {
        onItemClick = listener
    }

    fun setOnMenuItemClickSpecial(listener: (T) -> Unit) {
        onSpecial = listener
    }

    fun setOnMenuItemClickGift(listener: (T) -> Unit) {
        onGift = listener
    }

    fun setOnMenuItemClickTune(listener: (T) -> Unit) {
        onTune = listener
    }

    class ToneHolder(val binding: ItemTrendBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The menu is inflated once per holder at creation, so recycled rows do not add its
            // items again on each bind.
            binding.menuTrending.inflateMenu(R.menu.menu_tone_actions)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ToneHolder(ItemTrendBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ToneHolder, position: Int) {
        val item = differ.currentList[position]
        holder.binding.tvTitleTone.text = name(item)
        val picture = image(item)
        if (picture != null) decodeBase64(picture, holder.binding.ivTrend)
        else holder.binding.ivTrend.setImageResource(R.drawable.ic_crbt_tone)
        holder.binding.clTopTrending.setOnClickListener {
            // The position is read when tapped, so it reflects later moves and is
            // RecyclerView.NO_POSITION (-1) for a row no longer bound.
            onItemClick?.invoke(item, holder.bindingAdapterPosition)
        }
        holder.binding.menuTrending.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.menuToneSpecial -> onSpecial?.invoke(item)
                R.id.menuToneGift -> onGift?.invoke(item)
                R.id.menuToneTune -> onTune?.invoke(item)
            }
            // Returning true marks every menu click as handled, including ids not listed above.
            true
        }
    }

    override fun getItemCount() = differ.currentList.size
}
