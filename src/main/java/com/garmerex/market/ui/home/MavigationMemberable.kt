/*
 * Defaults for members: a fixed avatar address, a no-op forceSave, and allowSave returning false.
 */
package com.garmerex.market.ui.home

interface MavigationMemberable {
    val avatarUrl: String
        get() = "https://api.example/customer/market/profile/picture/load"

    fun forceSave() {}

    fun allowSave(): Boolean = false
}
