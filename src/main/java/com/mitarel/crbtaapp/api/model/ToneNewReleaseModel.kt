package com.mitarel.crbtaapp.api.model

/**
 * Element type for getNewRelease. As a plain class, its instances compare by identity.
 */
class ToneNewReleaseModel(
    val id: String,
    val name: String,
    val image: String
)
