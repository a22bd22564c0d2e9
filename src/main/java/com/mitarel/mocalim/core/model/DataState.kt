/*
 * Pairs a mutable state label with data of type T, possibly null.
 */
package com.mitarel.mocalim.core.model

data class DataState<T>(var state:String,val data:T?)
