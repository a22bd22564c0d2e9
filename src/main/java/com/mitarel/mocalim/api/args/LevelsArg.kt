/*
 * Holds a curriculumId that can be reassigned after construction, and extends PagingArg.
 */
package com.mitarel.mocalim.api.args

data class LevelsArg(var curriculumId: Long): PagingArg()
