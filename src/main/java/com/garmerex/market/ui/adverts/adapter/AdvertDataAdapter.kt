/*
 * Binds paged advert models into RecyclerView item views. One display mode, mMode, applies to the
 * whole adapter and decides which buttons and the price are shown and how the favourite icon is
 * tinted. Items are diffed by id for identity and by equality for content. Each bind fills the
 * text and loads the category, subcategory and preview images through the shared Picasso instance.
 * It also toggles the alert and dimming by status, wires the favourite, share and messages buttons
 * to the AdvertClickListener, and sets margins from the item's position. Subclasses change the
 * layout and the margin scheme through the two open hooks.
 */
package com.garmerex.market.ui.adverts.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager

import com.mitarel.library.toolbar.BaseRecyclerAdapter
import com.mitarel.shirkadaapp.core.adapter.BasePagedListAdapter
import com.garmerex.market.R
import com.garmerex.market.ui.adverts.adapter.holder.SquareImageView
import com.garmerex.market.ui.adverts.loader.model.AdvertModel
import com.squareup.picasso.Picasso

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

open class AdvertDataAdapter(
    context: Context?,
    private val picasso: Picasso,
    var mMode: Int,
    listener: BaseRecyclerAdapter.OnItemClick?,
    private val advertClickListener: AdvertClickListener
) : BasePagedListAdapter<AdvertModel, AdvertDataAdapter.Holder>(
    context,
    listener,
    object : DiffUtil.ItemCallback<AdvertModel>() {
        /**
         * Identity is the advert id, so an advert whose fields change is updated in place rather
         * than removed and re-inserted.
         */
        override fun areItemsTheSame(oldItem: AdvertModel, newItem: AdvertModel): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Equality of the whole model decides whether a rebind is needed.
         */
        override fun areContentsTheSame(oldItem: AdvertModel, newItem: AdvertModel): Boolean {
            return oldItem == newItem
        }
    }
) {
    private val mDecimalFormat: DecimalFormat
    private val favoriteColor: Int
    private var mBackground: Drawable? = null

    init {
        mDecimalFormat = NumberFormat.getNumberInstance(Locale("en", "UK")) as DecimalFormat
        mDecimalFormat.applyPattern("#.##")

        // A non-null context is required even though the parameter is nullable; a null one throws
        // here at construction.
        favoriteColor = ContextCompat.getColor(context!!, R.color.favourite)
    }

    // Every item reports the same view type, the adapter-wide mode, so all holders are
    // interchangeable when recycled.
    override fun getItemViewType(position: Int): Int {
        return mMode
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val itemView = LayoutInflater.from(context).inflate(
            getLayoutId(),
            parent, false
        )
        // The item click listener must be non-null by the time holders are created, or this
        // throws.
        return Holder(itemView, listener!!)
    }

    // This is the layout inflated for every holder. Subclasses may return a layout that has only
    // some of the views, because every holder view is optional.
    protected open fun getLayoutId(): Int {
        return R.layout.item_advert
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // A null item from the paged list is left unbound.
        val item = getItem(position) ?: return

        //Title and Date
        if (null != holder.date) {
            holder.date!!.text = item.date
        }
        if (null != holder.title) {
            holder.title!!.text = item.title
        }
        if (null != holder.price) {
            holder.price!!.text = priceFormat(item)
        }

        if (mBackground == null) {
            mBackground =
                holder.itemView.background
        }


        // Mode 3 sets the favourite flag on the model itself. The chain below then tints the
        // button with the favourite colour, and a tap requests un-favouriting (false).
        if (mMode == 3) {
            item.favourite = true
        }
        // Only one branch runs. Modes 2, 4 and 5 hide a view and skip the tint; any other mode
        // tints the button by the favourite flag.
        if (mMode == 2) {
            if (null != holder.ibFavorite) {
                holder.ibFavorite!!.setVisibility(View.GONE)
            }
        }else if (mMode == 5) {
            if (null != holder.price) {
                holder.price!!.setVisibility(View.GONE)
            }
        }else if (mMode == 4) {
            if (null != holder.price) {
                holder.price!!.setVisibility(View.GONE)
            }
        }else if (item.favourite) {
            if (null != holder.ibFavorite) {
                holder.ibFavorite!!.setColorFilter(favoriteColor, PorterDuff.Mode.SRC_IN)
            }
        } else {
            if (null != holder.ibFavorite) {
                holder.ibFavorite!!.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            }
        }
        if (null != holder.ibFavorite) {
            holder.ibFavorite!!.setOnClickListener {
                // This passes the requested new state, the inverse of the current flag: an item
                // whose favourite is false sends true. The model is not flipped here.
                advertClickListener.clickFavorite(item.id, !item.favourite)
            }
        }
        if (null != holder.ibShare) {
            holder.ibShare!!.setOnClickListener {
                advertClickListener.clickShare(
                    item
                )
            }
        }
        if (null != holder.ibMessages) {
            holder.ibMessages!!.setOnClickListener {
                advertClickListener.clickMessages(
                    item
                )
            }
        }


        // The category icon is loaded on every bind, with the generic category drawable shown
        // while loading or on failure.
        picasso
            .load(getCategoryPreviewImage(item.categoryIconId))
            .placeholder(R.drawable.ic_cat_all)
            .error(R.drawable.ic_cat_all)
            .into(holder.ivCategory)
        // A subcategory icon id of 0 means none, so the view is hidden. Both branches set
        // visibility because a recycled holder keeps the last item's state.
        if (item.subcategoryIconId != 0L) {
            if (null != holder.ivSubCategory) {
                holder.ivSubCategory!!.visibility = View.VISIBLE
            }
            if (holder.ivSubCategory != null) {
                picasso
                    .load(getSubCategoryPreviewImage(item.subcategoryIconId))
                    .placeholder(R.drawable.ic_cat_all)
                    .error(R.drawable.ic_cat_all)
                    .into(holder.ivSubCategory!!)
            }
        } else {
            if (holder.ivSubCategory != null) {
                holder.ivSubCategory!!.visibility = View.GONE
            }
        }

        // The alert icon is shown only for the exact status "REJECTED" and hidden otherwise, which
        // also resets recycled views.
        if (item.status == "REJECTED") {
            if (holder.ivAlert != null) {
                holder.ivAlert!!.visibility = View.VISIBLE
            }
        } else {
            if (holder.ivAlert != null) {
                holder.ivAlert!!.visibility = View.GONE
            }
        }

        //preview image
        picasso.load(item.getPreviewImage())
            .placeholder(R.drawable.no_image)
            .error(R.drawable.no_image)
            .into(holder.preview)

        // Content is clipped to the view's outline. The first child is then dimmed to half opacity
        // for "PENDING" items and set back to full opacity otherwise, because holders are reused.
        holder.itemView.clipToOutline = true

        (holder.itemView as ViewGroup).getChildAt(0).alpha =
            if (item.status == "PENDING") 0.5f else 1f

        // Margins depend on position, so they are recomputed on every bind rather than once per
        // holder.
        addMargins(holder.itemView as ViewGroup, position)
    }

    // Builds the category icon address by appending the id to a fixed path; the subcategory
    // variant below does the same with a long id.
    private fun getCategoryPreviewImage(id: Int): String {
        return "https://market-api.example/app/customer/market/category/icon/load/" + id
    }

    private fun getSubCategoryPreviewImage(id: Long): String {
        return "https://market-api.example/app/customer/market/subcategory/icon/load/" + id
    }

    // This assumes a two-column GridLayoutManager, and the cast fails with other layout params.
    // Outer edges get an 8dp gutter and inner edges 4dp, so neighbouring columns are 8dp apart. At
    // density 2.0, position 3 gets start 8px, top 8px, end 16px and bottom 8px.
    protected open fun addMargins(itemView: ViewGroup, position: Int) {
        val lp = itemView.layoutParams as GridLayoutManager.LayoutParams
        val gutter = 4f * 2
        val spacing = 4f
        val scale = itemView.context.resources.displayMetrics.density
        val startSpacing = position % 2 == 0
        val endSpacing = position % 2 == 1
        val topSpacing = position < 2
        lp.setMargins(
            ((if (startSpacing) gutter else spacing) * scale).toInt(),
            ((if (topSpacing) gutter else spacing) * scale).toInt(),
            ((if (endSpacing) gutter else spacing) * scale).toInt(),
            (spacing * scale).toInt()
        )
        itemView.layoutParams = lp
    }

    private fun priceFormat(item: AdvertModel): String {
        // The price is truncated to Int, dropping any fraction, and grouped with the default
        // locale's separator. For example, 1234567.9 becomes "1,234,567 $" under an English
        // locale.
        val formattedString = java.lang.String.format("%,d", item.price.toInt())
        return "$formattedString $"
    }

    // This receives the user's button taps. Apart from the mode 3 flag, the adapter changes no
    // model state itself.
    interface AdvertClickListener {
        fun clickFavorite(id: Int, favorite: Boolean)
        fun clickShare(item: AdvertModel)
        fun clickMessages(item: AdvertModel)
    }

    // Every view lookup is nullable, so one holder class fits both the advert and buy-request
    // layouts; binding checks each view before use.
    inner class Holder(itemView: View, listener: BaseRecyclerAdapter.OnItemClick) :
        BaseRecyclerAdapter.BaseViewHolder(itemView, listener) {
        internal val preview: SquareImageView? = itemView.findViewById(R.id.item_advert_cover)
        internal val title: TextView? = itemView.findViewById(R.id.item_advert_title)
        internal val price: TextView? = itemView.findViewById(R.id.item_advert_price)
        internal val date: TextView? = itemView.findViewById(R.id.item_advert_date)
        internal val ibFavorite: ImageButton? = itemView.findViewById(R.id.ib_favorite)
        internal val ibMessages: ImageButton? = itemView.findViewById(R.id.ib_messages)
        internal val ibShare: ImageButton? = itemView.findViewById(R.id.ib_share)
        internal val ivAlert: ImageView? = itemView.findViewById(R.id.iv_alert)
        internal val ivCategory: ImageView? = itemView.findViewById(R.id.iv_category)
        internal val ivSubCategory: ImageView? = itemView.findViewById(R.id.iv_sub_category)
        internal val tvMessages: TextView? = itemView.findViewById(R.id.tv_messages)
    }
}
