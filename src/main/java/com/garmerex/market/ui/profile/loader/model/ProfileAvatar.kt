/*
 * Holds one avatar picture string, empty until a caller assigns it.
 */
package com.garmerex.market.ui.profile.loader.model

class ProfileAvatar {
    var picture: String = ""
}
