package com.garmerex.market.filter.loader.model

/**
 * A category or subcategory of the market; iconId names its icon on the server.
 */
data class CategoryModel(var id: Int = 0, var name: String = "", var iconId: Int = 0)
