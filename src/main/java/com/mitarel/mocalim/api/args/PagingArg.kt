package com.mitarel.mocalim.api.args

/**
 * Paging window of the list calls, sent as {start, length} beside the fields of the subclasses.
 * Declared outside the constructor, so the subclasses' data-class equality leaves it out.
 */
open class PagingArg {
    var start: Long = 0
    var length: Long = 25
}
