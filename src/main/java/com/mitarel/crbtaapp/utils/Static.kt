/*
 * Shared constants: an error code, string keys named after the values they label, a delay in
 * milliseconds and a number pattern.
 */
package com.mitarel.crbtaapp.utils

const val ERROR_CODE: Int = 303

const val POSITION: String = "POSITION"
const val TONE_NAME: String = "TONE_NAME"
const val PLAYER_NAME: String = "PLAYER_NAME"
const val TONE_TITLE: String = "TONE_TITLE"
const val TONE_TYPE: String = "TONE_TYPE"
/**
 * DecimalFormat pattern padding to two digits, so 5 formats as "05".
 */
const val TIME_PATTERN: String = "00"

const val POST_DELAYED_TIME: Long = 2200L
const val IS_TOP_TRENDING: String = "IS_TOP_TRENDING"
const val POSITION_TUNE: String = "POSITION_TUNE"
const val NORMAL_RBT_NAME: String = "NORMAL_RBT_NAME"
const val POSITION_INBOX_TONE: String = "POSITION_INBOX_TONE"
