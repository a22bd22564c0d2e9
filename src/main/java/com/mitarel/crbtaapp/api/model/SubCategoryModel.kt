/*
 * Subcategory nested in CategoryModel, where both fields default to null.
 */
package com.mitarel.crbtaapp.api.model

data class SubCategoryModel(
    val name: String? = null,
    val title: String? = null
)
