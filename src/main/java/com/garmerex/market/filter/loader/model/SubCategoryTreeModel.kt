package com.garmerex.market.filter.loader.model

/**
 * Return type of customer/market/subcategories/tree.
 */
class SubCategoryTreeModel
