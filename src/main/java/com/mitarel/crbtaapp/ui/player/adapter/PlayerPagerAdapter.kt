package com.mitarel.crbtaapp.ui.player.adapter

import com.mitarel.crbtaapp.api.model.ToneListModel
import com.mitarel.crbtaapp.core.adapter.ImagePagerAdapter

/**
 * Pages of the tones of one category or subcategory.
 */
class PlayerPagerAdapter : ImagePagerAdapter<ToneListModel?>({ it?.id }, { it?.image })
