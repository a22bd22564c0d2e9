/*
 * Diffs new-release tones by id and shows their name and image.
 */
package com.mitarel.crbtaapp.ui.discover.adapter

import com.mitarel.crbtaapp.api.model.ToneNewReleaseModel

class NewReleaseAdapter : ToneMenuAdapter<ToneNewReleaseModel>({ it.id }, { it.name }, { it.image })
