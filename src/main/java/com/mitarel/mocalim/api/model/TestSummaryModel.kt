/*
 * Attempted, overall and remaining counts as Longs, with progress kept as text.
 */
package com.mitarel.mocalim.api.model

data class TestSummaryModel(val attempted: Long, val overall: Long, val remaining: Long, val progress: String)
