/*
 * Mutable profile name and location id, defaulting to empty and zero.
 */
package com.garmerex.market.ui.profile.loader.model

class ProfileSaveArg {

    var name: String = ""
    var locationId: Int = 0

}
