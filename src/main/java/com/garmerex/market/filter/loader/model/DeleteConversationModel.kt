/*
 * A mutable body whose fields default to zero and empty text.
 */
package com.garmerex.market.filter.loader.model

/**
 * Body of customer/market/message/conversation/delete.
 */
class DeleteConversationModel {
    var conversationId: Int = 0
    var type: String = ""
}
