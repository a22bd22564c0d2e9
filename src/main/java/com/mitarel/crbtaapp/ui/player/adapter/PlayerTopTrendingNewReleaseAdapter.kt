package com.mitarel.crbtaapp.ui.player.adapter

import com.mitarel.crbtaapp.api.model.ToneTopTrendingModel
import com.mitarel.crbtaapp.core.adapter.ImagePagerAdapter

/**
 * Pages of the top-trending or the new-release tones.
 */
class PlayerTopTrendingNewReleaseAdapter : ImagePagerAdapter<ToneTopTrendingModel>({ it.id }, { it.image })
