/*
 * Pairs a nullable file value with its nullable file name, with no checks on either.
 */
package com.mitarel.mocalim.api.model

data class FileModel(
    val file: String?,
    val fileName: String?
)
