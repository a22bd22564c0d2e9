/*
 * One entry of the my/rbt tone list, where every field may be null.
 */
package com.mitarel.crbtaapp.api.model

data class MyRbtToneModel(
    val id: String? = null,
    val name: String? = null,
    val image: String? = null
)
