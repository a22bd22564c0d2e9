/*
 * Callback contract for reacting to an add action, with no arguments.
 */
package com.garmerex.market.utils

interface OnClickAddListener {

    fun clickAdd()
}
