package com.mitarel.crbtaapp.api.model

/**
 * Element type of the top-trending list and of the new-release list read through
 * getNewReleaseList. image is the tone's picture as Base64 text.
 */
data class ToneTopTrendingModel(
    val id: String? = null,
    val name: String? = null,
    val image: String? = null
)
