package com.garmerex.market.ui.profile.loader.model

/**
 * The user's market profile; locationId 0 means no location yet.
 */
class Profile {
    var name: String? = null
    var location: String? = null
    var locationId: Int = 0
    var phoneNumber: String = ""
}
