/*
 * Pagination model of AdvertModel items that also carries an optional Profile, which stays null
 * until assigned.
 */
package com.garmerex.market.ui.adverts.loader.model

import com.garmerex.market.pagination.model.BasePaginationModel
import com.garmerex.market.ui.profile.loader.model.Profile

class AdvertWrapperModel : BasePaginationModel<AdvertModel>() {
    var mProfile: Profile? = null
}
