/*
 * Pairs a mutable state string with optional, covariantly typed data.
 */
package com.mitarel.crbtaapp.core.model

data class DataState<out T>(var state: String, val data: T?)
