/*
 * Mutable holder pairing an optional profile with an optional advert, both starting as null.
 */
package com.garmerex.market.ui.create.model

import com.garmerex.market.ui.adverts.loader.model.AdvertModel
import com.garmerex.market.ui.profile.loader.model.Profile

data class MetaDataModel(
    var profile: Profile? = null,
    var adver: AdvertModel? = null
)
