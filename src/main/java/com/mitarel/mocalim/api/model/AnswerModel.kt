/*
 * Holds whether an answer was correct, a hint string and a count of questions left.
 */
package com.mitarel.mocalim.api.model

data class AnswerModel(val correct: Boolean,
                       val hint: String,
                       val questionsLeft: Long)
