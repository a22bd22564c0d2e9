/*
 * Lets a parent share one advert with the stage fragments and receive each stage's readiness.
 */
package com.garmerex.market.ui.create.stage

import com.garmerex.market.ui.create.model.EditableAdvert

interface DataHostable {

    val advert: EditableAdvert?

    fun stage1Ready(forward: Boolean)

    fun stage2Ready(forward: Boolean)

    fun stage3Ready(forward: Boolean)
}
