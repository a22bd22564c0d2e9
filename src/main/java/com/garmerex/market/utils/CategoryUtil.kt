/*
 * Maps a category id to its drawable icon. Ids 1 to 4 get their own icons, and every other id,
 * including 0 or negatives, gets the generic icon.
 */
package com.garmerex.market.utils

import com.garmerex.market.R

class CategoryUtil {
    companion object {
        fun getCategoryIconById(id: Long) : Int {
            return if (id == 1L) {
                R.drawable.ic_cat_house
            } else if (id == 2L) {
                R.drawable.ic_cat_electro
            } else if (id == 3L) {
                R.drawable.ic_cat_clothes
            } else if (id == 4L) {
                R.drawable.ic_cat_car
            } else {
                R.drawable.ic_cat_all
            }
        }
    }
}
