/*
 * A question count plus right and wrong answer counts, all as non-null Longs.
 */
package com.mitarel.mocalim.api.model

data class TestResultModel(val questionsCount: Long, val rightCount: Long, val wrongCount: Long)
