/*
 * Hosts the e-learning screens in R.id.root. attachBaseContext runs first and wraps the context
 * with the locale from the injector lookup when one is found. On a fresh start and on each new
 * intent, receivedIntent picks one fragment from the intent extras and flags
 * activatedNotifications. onCreate checks that flag afterwards to decide whether to show the
 * splash fragment.
 */
package com.mitarel.mocalim.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.mitarel.library.InjectorRepo
import com.mitarel.library.toolbar.LocaleContextWrapper
import com.mitarel.mocalim.R
import com.mitarel.mocalim.di.ELearningSubComponent
import com.mitarel.mocalim.ui.lessons.LessonsFragment
import com.mitarel.mocalim.ui.splash.ELearningSplashFragment

internal class ELearningHomeActivity : AppCompatActivity() {
    /**
     * Set to true by receivedIntent whenever an extra leads to a fragment, which suppresses the
     * splash screen.
     */
    private var activatedNotifications = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.act_e_learning_home)

        // This is skipped after recreation because FragmentManager restores the fragments that
        // were added, and routing again would add duplicates.
        if (savedInstanceState == null) receivedIntent(intent)

        // This must come after receivedIntent so that the flag reflects the launch intent.
        if (savedInstanceState == null && !activatedNotifications) {
            frg(ELearningSplashFragment())
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Each new intent adds its fragment on top of the ones already in root, since frg uses
        // add.
        receivedIntent(intent)
    }

    override fun attachBaseContext(newBase: Context) {
        // When the lookup gives null, the base context is kept unchanged.
        val eLearningSubComponent: ELearningSubComponent? =
            InjectorRepo.getInstance().findInjectorSafe("com.mitarel.mocalim") as ELearningSubComponent?
        if (eLearningSubComponent != null) {
            super.attachBaseContext(
                LocaleContextWrapper.wrap(
                    newBase,
                    eLearningSubComponent.locale
                )
            )
        } else {
            super.attachBaseContext(newBase)
        }
    }

    private fun lessonGetId(lessonId: Int? = 0) {
        val eLearningStudentHomeFragment = ELearningStudentHomeFragment()
        eLearningStudentHomeFragment.arguments = Bundle().apply {
            // A null id leaves the arguments bundle empty.
            if (lessonId != null) {
                putInt("LESSON_ID_E_LEARNING", lessonId)
            }
        }
        frg(eLearningStudentHomeFragment)
    }

    private fun prevYearGetId(prevYearExamSubject: Int?, prevYearExamYear: Int?) {
        val eLearningStudentHomeFragment = ELearningStudentHomeFragment()
        eLearningStudentHomeFragment.arguments = Bundle().apply {
            // Missing values are stored as 0. For example, subject "3" with no year gives subject
            // 3 and year 0.
            putInt("LESSON_PREV_EXAM_SUBJECT", prevYearExamSubject ?: 0)
            putInt("LESSON_PREV_EXAM_YEAR", prevYearExamYear ?: 0)
        }
        frg(eLearningStudentHomeFragment)
    }

    private fun lessonsNotCompletedGetIds(notCompletedIds: ArrayList<Int>) {
        val eLearningStudentHomeFragment = ELearningStudentHomeFragment()
        eLearningStudentHomeFragment.arguments = Bundle().apply {
            putIntegerArrayList("LESSONS_NOT_COMPLETED", notCompletedIds)
        }
        frg(eLearningStudentHomeFragment)
    }

    private fun chapterGetId(chapterId: String? = "") {
        val lessonsFragment = LessonsFragment()
        lessonsFragment.arguments = Bundle().apply {
            // A null chapter id leaves the arguments bundle empty.
            if (chapterId != null) {
                putString("LESSON_CHAPTER_FILE_UPLOADED", chapterId)
            }
        }
        frg(lessonsFragment)
    }

    private fun frg(fragment: Fragment) {
        // add does not remove existing fragments, and commit schedules the transaction rather than
        // running it at once.
        supportFragmentManager
            .beginTransaction()
            .add(R.id.root, fragment)
            .commit()
    }

    private fun receivedIntent(intent: Intent?) {
        // Lesson, subject and year ids arrive as strings and are parsed with toInt, which throws
        // NumberFormatException on non-numeric text.
        val lessonId = intent?.getStringExtra("LESSON_ID_E_LEARNING")
        val prevYearExamSubject = intent?.getStringExtra("LESSON_PREV_EXAM_SUBJECT")
        val prevYearExamYear = intent?.getStringExtra("LESSON_PREV_EXAM_YEAR")
        val notCompletedIds = intent?.getIntegerArrayListExtra("LESSONS_NOT_COMPLETED")
        val chapterId = intent?.getStringExtra("LESSON_CHAPTER_FILE_UPLOADED")
        // Only the first matching branch runs, in this priority: lesson id, previous-year subject,
        // non-empty not-completed list, then non-empty chapter id. For example, an intent with
        // lesson id "12" and chapter "abc" opens only the student home fragment with lesson id 12.
        // An intent with none of these leaves the flag false.
        when {
            lessonId != null -> {
                activatedNotifications = true
                lessonGetId(lessonId.toInt())
            }
            prevYearExamSubject != null -> {
                activatedNotifications = true
                val prevYearExamSubjectInt = prevYearExamSubject.toInt()
                val prevYearExamYearInt = prevYearExamYear?.toInt()
                prevYearGetId(prevYearExamSubjectInt, prevYearExamYearInt)
            }
            // A missing list and an empty list both fall through to the chapter check.
            notCompletedIds?.isNotEmpty() == true -> {
                activatedNotifications = true
                lessonsNotCompletedGetIds(notCompletedIds)
            }
            chapterId?.isNotEmpty() == true -> {
                activatedNotifications = true
                chapterGetId(chapterId)
            }
        }
    }
}
