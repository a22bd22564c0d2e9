/*
 * Mutable wrapper holding one optional EditableAdvert, which is null until assigned.
 */
package com.garmerex.market.ui.create.model

class RealEditableAdvert {
    var advertModel: EditableAdvert? = null
}
