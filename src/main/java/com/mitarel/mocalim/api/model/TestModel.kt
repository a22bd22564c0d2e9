/*
 * Test entry: lessonId and lessonUuid are required, and the other fields are nullable strings.
 */
package com.mitarel.mocalim.api.model

data class TestModel(val lessonId: Long, val lessonUuid: String, val classes: String?, val level: String?, val name: String?, val rating: String?, val status: String?, val subject: String?, val subtitle: String?)
