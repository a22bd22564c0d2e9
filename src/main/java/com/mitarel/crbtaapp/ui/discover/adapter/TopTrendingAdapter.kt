/*
 * The same tone list for top-trending tones, keyed by id.
 */
package com.mitarel.crbtaapp.ui.discover.adapter

import com.mitarel.crbtaapp.api.model.ToneTopTrendingModel

class TopTrendingAdapter : ToneMenuAdapter<ToneTopTrendingModel>({ it.id }, { it.name }, { it.image })
