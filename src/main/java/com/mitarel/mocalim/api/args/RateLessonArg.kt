/*
 * Bundles a lesson rating: string lesson id, msisdn, integer rate and text.
 */
package com.mitarel.mocalim.api.args

data class RateLessonArg(
        val lessonId: String,
        val msisdn: String,
        val rate: Int,
        val text: String)
