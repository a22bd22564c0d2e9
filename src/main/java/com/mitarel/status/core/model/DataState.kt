/*
 * Pairs a mutable state label with optional, immutable payload data.
 */
package com.mitarel.status.core.model

data class DataState<T>(var state: String, val data:T?)
