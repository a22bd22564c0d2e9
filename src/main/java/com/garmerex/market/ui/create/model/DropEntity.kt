/*
 * Immutable holder of one id; data-class equality compares only that id.
 */
package com.garmerex.market.ui.create.model

data class DropEntity(val id: Int)
