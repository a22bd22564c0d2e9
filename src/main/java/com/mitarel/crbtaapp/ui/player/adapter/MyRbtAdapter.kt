package com.mitarel.crbtaapp.ui.player.adapter

import com.mitarel.crbtaapp.api.model.MyInboxToneModel
import com.mitarel.crbtaapp.core.adapter.ImagePagerAdapter

/**
 * Pages of the inbox tones.
 */
class MyRbtAdapter : ImagePagerAdapter<MyInboxToneModel>({ it.id }, { it.image })
