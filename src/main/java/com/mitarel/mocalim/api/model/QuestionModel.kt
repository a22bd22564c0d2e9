/*
 * Holds a quiz question with its options and answer state, and defines equality so that options
 * arrays compare by their contents.
 */
package com.mitarel.mocalim.api.model

data class QuestionModel(
    val id: Long,
    var answered: Boolean,
    val options: Array<OptionModel>,
    var correctAnswer: String?,
    val question: String?,
    var attempted: Boolean = false,
    val attemptedOptionId: Long?
) {

    /**
     * Compares id, answered, options element by element, correctAnswer and question; attempted and
     * attemptedOptionId are ignored, so questions differing only there are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as QuestionModel

        if (id != other.id) return false
        if (answered != other.answered) return false
        if (!options.contentEquals(other.options)) return false
        if (correctAnswer != other.correctAnswer) return false
        if (question != other.question) return false

        return true
    }

    /**
     * Combines the same fields as equals with the multiplier 31, using contentHashCode so equal
     * options arrays hash alike; a null string adds 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + answered.hashCode()
        result = 31 * result + options.contentHashCode()
        result = 31 * result + (correctAnswer?.hashCode() ?: 0)
        result = 31 * result + (question?.hashCode() ?: 0)
        return result
    }
}
