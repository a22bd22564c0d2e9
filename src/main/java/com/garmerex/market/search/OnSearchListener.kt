/*
 * Callback contract for passing a search query string or signalling a reset.
 */
package com.garmerex.market.search

interface OnSearchListener {
    fun onQuery(query: String)
    fun onQueryReset()
}
