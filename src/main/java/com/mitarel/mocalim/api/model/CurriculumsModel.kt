/*
 * Curriculum record whose defaults (id 0, name null) let it be built with no arguments.
 */
package com.mitarel.mocalim.api.model

data class CurriculumsModel(

        val id:Long = 0,
        val name:String? = null)
