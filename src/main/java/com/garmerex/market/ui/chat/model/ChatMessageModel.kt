/*
 * Represents a chat message whose equality and hash depend only on sender, text, imageIdList and
 * date. The derived hour and header fields never affect comparisons.
 */
package com.garmerex.market.ui.chat.model

class ChatMessageModel {
    var sender: String = ""
    var text: String = ""
    var imageIdList: String = ""
    var date: String = ""
    var hour: String = ""
    var headerPosition: Int = 0
    var headerTitle: String = ""

    override fun equals(other: Any?): Boolean {
        if (other is ChatMessageModel) {
            if (sender != other.sender) {
                return false
            }
            if (text != other.text) {
                return false
            }
            if (imageIdList != other.imageIdList) {
                return false
            }
            if (date != other.date) {
                return false
            }
            return true
        }
        return false

    }

    /**
     * Hashes the same four fields that equals compares, so messages that are equal always get
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = sender.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + imageIdList.hashCode()
        result = 31 * result + date.hashCode()
        return result
    }
}
