/*
 * Holds one tone category with its nested subcategories and its subscription flags.
 */
package com.mitarel.crbtaapp.api.model

data class CategoryModel(
    val name: String? = null,
    val title: String? = null,
    val serviceType: String? = null,
    val subcategories: Array<SubCategoryModel>? = null,
    val verifySubscription: Boolean? = null,
    val supportSubscription: Boolean? = null,
    val subscribed: Boolean?
){
    /**
     * Replaces the generated equality so that two categories match when their name and title
     * match, regardless of subcategories or flags. hashCode below uses the same two fields, so
     * equal categories hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CategoryModel

        if (name != other.name) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field counts as 0, so a null name with title "a" gives 31 * 0 + "a".hashCode().
        var result = name?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }
}
