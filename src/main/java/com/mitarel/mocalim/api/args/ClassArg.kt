/*
 * Holds a levelId that can be reassigned after construction, and extends PagingArg.
 */
package com.mitarel.mocalim.api.args

data class ClassArg(var levelId: Long) : PagingArg()
