/*
 * Holds the page arguments for a chat request, adding a conversation id and type. The copy method
 * takes over only the page size.
 */
package com.garmerex.market.ui.chat.model

import com.garmerex.market.pagination.SearchablePageArgs

class ChatArgument : SearchablePageArgs {
    var conversationId: Int = 0
    var type: String = ""

    constructor() : super()

    constructor(pageArgs: SearchablePageArgs) : super(pageArgs)

    fun copy(searchablePageArgs: SearchablePageArgs) {
        pageSize = searchablePageArgs.pageSize
    }
}
