/*
 * Top-level string constants, each holding its own name as its value, so each is distinct and
 * readable as a key.
 */
package com.mitarel.shirkadaapp.core.core.notifi

/**
 * Stands apart from the lesson-page group below.
 */
const val STATUS_NOTIFICATIONS = "STATUS_NOTIFICATIONS"

/**
 * NOtification Param, Constant For Lesson Page
 */

const val LESSONS_NOT_COMPLETED = "LESSONS_NOT_COMPLETED"
const val LESSON_ID_E_LEARNING = "LESSON_ID_E_LEARNING"
const val LESSON_PREV_EXAM_SUBJECT = "LESSON_PREV_EXAM_SUBJECT"
const val LESSON_PREV_EXAM_YEAR = "LESSON_PREV_EXAM_YEAR"
const val LESSON_SUBJECT_CHAPTER = "LESSON_SUBJECT_CHAPTER"
const val LESSON_CHAPTER_FILE_UPLOADED = "LESSON_CHAPTER_FILE_UPLOADED"
