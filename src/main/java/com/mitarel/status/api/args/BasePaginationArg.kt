/*
 * Request body carrying start offset and page length for paged fetches.
 */
package com.mitarel.status.api.args

data class BasePaginationArg(val start: Int, val length: Int)
