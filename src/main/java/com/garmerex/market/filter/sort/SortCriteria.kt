/*
 * Holds a sort direction, descending by default, and an entity field name.
 */
package com.garmerex.market.filter.sort

class SortCriteria {
    var sortAscending = false
    var entityFieldName = ""
}
