/*
 * Chat message text with a sender tag, either "me" or "bot".
 */
package com.mitarel.mocalim.api.model

class MessageModel(
    var message: String,
    var sentBy: String
) {

    companion object {
        var SENT_BY_ME = "me"
        var SENT_BY_BOT = "bot"
    }
}
