/*
 * Plain data holder for one trending tone: a numeric id, optional name, author and uuid.
 */
package com.mitarel.crbtaapp.api.model

data class ToneTrendModel(
    val id: Long,
    val name: String?,
    val author: String?,
    val uuid: String? = null

)
