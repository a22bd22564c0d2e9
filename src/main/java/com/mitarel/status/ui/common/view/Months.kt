/*
 * Three per-month arrays, aligned by index: start timestamps, names, month-year names.
 */
package com.mitarel.status.ui.common.view

class Months(val timestamps: Array<Long>, val names: Array<String>, val fullNames: Array<String>)
