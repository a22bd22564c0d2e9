/*
 * Opens e-learning screens in Robolectric, mostly inside ActivityFragmentJongler, and follows them
 * from one screen to the next. Robolectric only records a started activity, so each test reads the
 * recorded intent with nextStartedActivity and opens it itself through jongler. Results of
 * startActivityForResult are likewise handed back by hand. Data comes from StubServer through
 * components installed by TestELearning. Waits use until or await, which run the main looper and
 * sleep between checks for up to ten seconds.
 */
package com.mitarel.mocalim.ui

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.mitarel.library.ActivityFragmentJongler
import com.mitarel.mocalim.R
import com.mitarel.mocalim.TestELearning
import com.mitarel.mocalim.await
import com.mitarel.mocalim.ui.browseLesson.BrowseLessonFragment
import com.mitarel.mocalim.ui.chatgpt.ChatGptFragment
import com.mitarel.mocalim.ui.profileEdit.viewModel.ProfileEditViewModel
import com.mitarel.mocalim.ui.splash.ChooseYourRoleFragment
import com.mitarel.mocalim.ui.studentRegistration.StudentRegistrationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.ELearningRoutes
import stubs.StubServer

/** The e-learning screens as the app opens them: layouts, bindings and navigation. */
@RunWith(RobolectricTestRunner::class)
class ELearningScreensTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = StubServer.ensureStarted()
        /**
         * The counter is shared across the class: subscriber numbers follow "+25261666%04d", so 2
         * gives "+252616660002". The parent in parentJoinsASubscribedChild uses the same counter
         * with the prefix "+25261667".
         */
        private var next = 0
    }

    private val app: Context = RuntimeEnvironment.getApplication()

    /**
     * The number is put in SUBSCRIBED before TestELearning signs it in and install registers the
     * component.
     */
    private fun subscriber(): TestELearning {
        val number = "+25261666%04d".format(next++)
        ELearningRoutes.SUBSCRIBED.add(number)
        return TestELearning(number).install()
    }

    /**
     * setup() takes the activity through create, start, postCreate, resume and visible, so its
     * views exist when this returns.
     */
    private fun jongler(intent: Intent) = screen(intent).get()

    /**
     * Returns the controller rather than the activity, for tests that recreate or destroy it.
     */
    private fun screen(intent: Intent) = Robolectric.buildActivity(ActivityFragmentJongler::class.java, intent).setup()

    /**
     * The intent from openFragment names the fragment class to show, with no arguments.
     */
    private fun open(fragment: Class<out Fragment>) = jongler(ActivityFragmentJongler.openFragment(app, fragment, null))

    /** Runs the main looper until the check passes. */
    private fun until(check: () -> Boolean) {
        // Unlike await, the check runs first, so a condition that already holds returns without
        // running the looper.
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            // The deadline is tested before each looper pass, so a check that never passes fails
            // after about ten seconds.
            if (System.currentTimeMillis() > end) throw AssertionError("not reached in time")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun lessonNotificationOpensTheStudentHomeThenTheLesson() {
        subscriber()
        // The lesson id extra makes the home start a BrowseLessonFragment screen as well as
        // showing the student home.
        val home = Robolectric.buildActivity(ELearningHomeActivity::class.java,
            Intent(app, ELearningHomeActivity::class.java).putExtra("LESSON_ID_E_LEARNING", "111")).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.root) is ELearningStudentHomeFragment)

        // nextStartedActivity removes the intent it returns from Robolectric's record of started
        // activities.
        val next = shadowOf(home).nextStartedActivity
        assertEquals(BrowseLessonFragment::class.java.name, next.getStringExtra(ActivityFragmentJongler.BUNDLE_FRAGMENT_CLASS))
        // The lesson screen fills asynchronously: first the title appears, then the start-test
        // button becomes visible.
        val lesson = jongler(next)
        until { lesson.findViewById<TextView>(R.id.tvLessonTitle).text.isNotEmpty() }
        assertEquals("Lesson 1", lesson.findViewById<TextView>(R.id.tvLessonTitle).text.toString())
        until { lesson.findViewById<View>(R.id.btn_test).visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.e_learning_start_test), lesson.findViewById<TextView>(R.id.btn_test).text.toString())
    }

    @Test
    fun lessonNotificationIsNotOpenedAgainWhenTheHomeIsRecreated() {
        subscriber()
        val home = Robolectric.buildActivity(ELearningHomeActivity::class.java,
            Intent(app, ELearningHomeActivity::class.java).putExtra("LESSON_ID_E_LEARNING", "111")).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // This read has already taken the lesson start, so a null after recreation means the
        // recreated home started nothing more.
        assertEquals(BrowseLessonFragment::class.java.name, shadowOf(home.get()).nextStartedActivity.getStringExtra(ActivityFragmentJongler.BUNDLE_FRAGMENT_CLASS))
        home.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(home.get()).nextStartedActivity)
    }

    @Test
    fun twoChapterPushesEachShowTheirOwnFile() {
        student()
        // Each pass builds a new home with its own chapter extra, and the label must show that
        // chapter's file, for example "chapter-12.pdf" on the second pass.
        for (chapter in listOf("chapter-11", "chapter-12")) {
            val home = Robolectric.buildActivity(ELearningHomeActivity::class.java,
                Intent(app, ELearningHomeActivity::class.java).putExtra("LESSON_CHAPTER_FILE_UPLOADED", chapter)).setup().get()
            var pdf: Intent? = null
            until {
                // Every read removes the recorded intent, so a non-null one is kept in pdf and
                // only replaced by a later start, until it names PdfViewFragment.
                pdf = shadowOf(home).nextStartedActivity ?: pdf
                pdf?.getStringExtra(ActivityFragmentJongler.BUNDLE_FRAGMENT_CLASS) == com.mitarel.mocalim.ui.pdfView.PdfViewFragment::class.java.name
            }
            // The first child of pdf_view is read as a TextView, and the first line of its text is
            // the file name.
            val label = (jongler(pdf!!).findViewById<android.view.ViewGroup>(R.id.pdf_view)).getChildAt(0) as TextView
            until { label.text.isNotEmpty() }
            assertEquals("$chapter.pdf", label.text.lines()[0])
        }
    }

    @Test
    fun registrationStaysOnPersonalStepUntilItIsValid() {
        subscriber()
        val screen = open(StudentRegistrationFragment::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        // Submitting the empty form keeps the screen on the personal step and puts an error on the
        // first-name field.
        screen.findViewById<View>(R.id.btnSubmit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(screen.findViewById<EditText>(R.id.et_name).error)

        screen.findViewById<EditText>(R.id.et_name).setText("Amina")
        screen.findViewById<EditText>(R.id.et_last_name).setText("Ali")
        screen.findViewById<EditText>(R.id.et_email).setText("amina@example.so")
        val registration = screen.supportFragmentManager.fragments.single() as StudentRegistrationFragment
        // The date goes straight to the shared view model, bypassing any date picker.
        registration.getShareViewModel().saveDateOfBirth(2010, 3, 5)
        screen.findViewById<View>(R.id.btnSubmit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A valid personal step adds the child fragment tagged "Curriculum", whose level list then
        // fills with two entries.
        assertNotNull(registration.childFragmentManager.findFragmentByTag("Curriculum"))
        until { screen.findViewById<RecyclerView>(R.id.rv_levels)?.adapter?.itemCount == 2 }
    }

    @Test
    fun newUserChoosesStudentAndIsOfferedTheSubscription() {
        // This number is not in SUBSCRIBED, so opening the home leads to the role choice.
        TestELearning("+252616669990").install()
        val home = Robolectric.buildActivity(ELearningHomeActivity::class.java).setup().get()
        var next: Intent? = null
        // also stores the intent before the null test, because reading it a second time would
        // return nothing.
        until { shadowOf(home).nextStartedActivity?.also { next = it } != null }
        assertEquals(ChooseYourRoleFragment::class.java.name, next!!.getStringExtra(ActivityFragmentJongler.BUNDLE_FRAGMENT_CLASS))
        val role = jongler(next!!)
        role.findViewById<View>(R.id.btn_student).performClick()
        until { shadowOf(role).nextStartedActivity?.also { next = it } != null }
        val splash = jongler(next!!)
        // Choosing student opens a further screen whose payment-method block becomes visible; the
        // first EVC price carries the tag 1L.
        until { splash.findViewById<View>(R.id.ctcSelectPaymentMethod)?.visibility == View.VISIBLE }
        assertEquals(1L, splash.findViewById<TextView>(R.id.priceEVCOne).tag)
    }

    @Test
    fun parentJoinsASubscribedChildByItsCodeAndSeesItOnTheParentHome() {
        // The student is registered through its own component and its parentsCode is read. A
        // second component is then installed for a new number that is not in SUBSCRIBED, and the
        // screens below are opened after it.
        val code = kotlinx.coroutines.runBlocking { student().repository.getStudentProfile() }.data.parentsCode!!
        // the parent has no subscription of its own: its child's covers it
        TestELearning("+25261667%04d".format(next++)).install()
        val enter = open(com.mitarel.mocalim.ui.profile.ParentEnterFirstParentCodeFragment::class.java)
        // Digit i goes to the field et_parent_code_{i+1}, looked up by name, so a six-digit code
        // fills fields 1 to 6.
        code.forEachIndexed { i, digit -> enter.findViewById<EditText>(enter.resources.getIdentifier("et_parent_code_${i + 1}", "id", app.packageName)).setText("$digit") }
        enter.findViewById<View>(R.id.btnSubmit).performClick()
        // Submitting a full code starts the profile edit screen, which the test opens itself.
        val edit = jongler(shadowOf(enter).nextStartedActivity)
        // ViewModelProvider on the fragment returns the same view model that fragment uses, so the
        // test can wait on it and set the date.
        val vm = androidx.lifecycle.ViewModelProvider(edit.supportFragmentManager.fragments.single())[ProfileEditViewModel::class.java]
        // The fields are typed only once lastName holds a value.
        vm.lastName.await()
        edit.findViewById<EditText>(R.id.et_name).setText("Hodan")
        edit.findViewById<EditText>(R.id.et_last_name).setText("Ali")
        edit.findViewById<EditText>(R.id.et_email).setText("hodan@example.so")
        vm.saveDateOfBirth(1980, 1, 2, true)
        edit.findViewById<View>(R.id.btnSave).performClick()
        var next: Intent? = null
        until { shadowOf(edit).nextStartedActivity?.also { next = it } != null }
        assertEquals(ELearningParentsHomeFragment::class.java.name, next!!.getStringExtra(ActivityFragmentJongler.BUNDLE_FRAGMENT_CLASS))
        val home = jongler(next!!)
        // Saving opens the parent home, which is titled with the child's name and lists four
        // subjects and the child's class, "Grade 1".
        until { home.findViewById<TextView>(R.id.toolbar_title)?.text?.toString() == "Amina Ali" }
        until { home.findViewById<RecyclerView>(R.id.rvSubjects)?.adapter?.itemCount == 4 }
        assertEquals("Grade 1", home.findViewById<TextView>(R.id.tv_class).text.toString())
    }

    @Test
    fun eLibraryDownloadsABookThenOpensIt() {
        val c = subscriber()
        // The library list fills asynchronously; the download icon on its first row is then
        // tapped.
        val library = open(com.mitarel.mocalim.ui.eLibrary.ELibraryHostFragment::class.java)
        val list = library.findViewById<RecyclerView>(R.id.rvBookList)
        until { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivDownload).performClick()
        val book = java.io.File(app.filesDir, "pdf/book-1.pdf")
        // The download counts as done only when the file pdf/book-1.pdf exists and the repository
        // lists exactly one downloaded book.
        until { book.exists() && kotlinx.coroutines.runBlocking { c.repository.getDownloadedBooks(com.mitarel.mocalim.api.args.PagingArg()) }.data.size == 1 }
        assertTrue(book.readText().startsWith("%PDF"))
        // After the download, the first row's view type becomes 1, and tapping it then opens
        // PdfViewFragment.
        until { list.findViewHolderForAdapterPosition(0)?.itemViewType == 1 }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(com.mitarel.mocalim.ui.pdfView.PdfViewFragment::class.java.name,
            shadowOf(library).nextStartedActivity.getStringExtra(ActivityFragmentJongler.BUNDLE_FRAGMENT_CLASS))
    }

    @Test
    fun parentsCodeNeedsSixDigitsBeforeTheProfile() {
        subscriber()
        val screen = open(com.mitarel.mocalim.ui.profile.ParentEnterFirstParentCodeFragment::class.java)
        screen.findViewById<EditText>(R.id.et_parent_code_1).setText("1")
        screen.findViewById<View>(R.id.btnSubmit).performClick()
        // With only the first field filled, submit stays on the screen and shows
        // code_is_too_short.
        assertEquals(app.getString(R.string.code_is_too_short), screen.findViewById<TextView>(R.id.tv_error).text.toString())
        // Fields 2 to 6 get "2" to "6", so with the "1" typed earlier the code passed on is
        // "123456".
        for (i in 2..6) screen.findViewById<EditText>(screen.resources.getIdentifier("et_parent_code_$i", "id", app.packageName)).setText("$i")
        screen.findViewById<View>(R.id.btnSubmit).performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals("123456", next.getBundleExtra(ActivityFragmentJongler.BUNDLE_FRAGMENT_ARGUMENTS)!!.getString("BUNDLE_FROM_ENTER_FIRST_PARENTS_CODE"))
    }

    /** A subscriber registered as a student of Grade 1, through the registration view model. */
    private fun student(): TestELearning = subscriber().also { c ->
        val vm = com.mitarel.mocalim.ui.studentRegistration.viewModel.StudentRegistrationViewModel(c.repository, app, c.profileProxy)
        // The ids 1, 11 and 111 are set directly on studentProfile, with no class list loaded, and
        // the save is only waited for, not checked for success.
        vm.saveName("Amina"); vm.saveLastName("Ali"); vm.setEmail("a@b"); vm.saveDateOfBirth(2010, 3, 5)
        vm.studentProfile.curriculumId = 1; vm.studentProfile.levelId = 11; vm.studentProfile.classId = 111
        vm.saveStudent()
        vm.saveState.await { it.state == "FINISH" }
    }

    @Test
    fun studentProfileEditIsSeenOnTheProfileAndTheHome() {
        val c = student()
        // The home shows first and last name joined as "Amina Ali"; tapping the avatar starts the
        // profile screen for a result.
        val home = open(ELearningStudentHomeFragment::class.java)
        until { home.findViewById<TextView>(R.id.tvProfileName).text.toString() == "Amina Ali" }
        home.findViewById<View>(R.id.ivAvatar).performClick()
        // nextStartedActivityForResult keeps the request code the home used, which is needed to
        // hand the result back below.
        val toProfile = shadowOf(home).nextStartedActivityForResult
        val profile = jongler(toProfile.intent)
        until { profile.findViewById<TextView>(R.id.tvProfileName).text.toString() == "Amina Ali" }
        assertEquals("Grade 1", profile.findViewById<TextView>(R.id.tv_class_name).text.toString())
        profile.findViewById<View>(R.id.btn_edit).performClick()
        val toEdit = shadowOf(profile).nextStartedActivityForResult
        val edit = jongler(toEdit.intent)
        until { edit.findViewById<TextView>(R.id.btn_classes).text.toString() == "Grade 1" }
        assertEquals("Amina", edit.findViewById<EditText>(R.id.et_name).text.toString())
        edit.findViewById<EditText>(R.id.et_last_name).setText("Warsame")
        // the class list comes after the class itself: the dialog is opened once it is there
        androidx.lifecycle.ViewModelProvider(edit.supportFragmentManager.fragments.single())[ProfileEditViewModel::class.java]
            .classes.await { it.state == "FINISH" }
        // The class dialog's second row, at position 1, is class 112, "Grade 2", as the last check
        // shows.
        edit.findViewById<View>(R.id.btn_classes).performClick()
        val classes = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.list)
        until { classes.findViewHolderForAdapterPosition(1) != null }
        classes.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        edit.findViewById<View>(R.id.btnSave).performClick()
        // The edit screen's result becomes RESULT_OK after saving; the new last name and class 112
        // are then read from the repository.
        until { shadowOf(edit).resultCode == android.app.Activity.RESULT_OK }
        assertEquals(listOf("Warsame", 112L), kotlinx.coroutines.runBlocking { c.repository.getStudentProfile() }.data.let { listOf(it.lastName, it.classId) })

        // each screen gets its callee's result under the request code it started it with, as Android hands it back
        shadowOf(profile).callOnActivityResult(toEdit.requestCode, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        // The profile shows the new name once it receives the edit result, and the home does the
        // same once it receives the profile's result, including its class "Grade 2".
        until { profile.findViewById<TextView>(R.id.tvProfileName).text.toString() == "Amina Warsame" }
        shadowOf(home).callOnActivityResult(toProfile.requestCode, shadowOf(profile).resultCode, shadowOf(profile).resultIntent)
        until { home.findViewById<TextView>(R.id.tvProfileName).text.toString() == "Amina Warsame" }
        assertEquals("Grade 2", home.findViewById<TextView>(R.id.btn_student_class).text.toString())
    }

    @Test
    fun previousYearsExamsOpenAYearThenGoBack() {
        student()
        // The years screen opens for subject 1.
        val screen = jongler(ActivityFragmentJongler.openFragment(app, com.mitarel.mocalim.ui.prevYearsExam.PrevYearsExamFragment::class.java,
            android.os.Bundle().apply { putLong("subjectId", 1) }))
        val list = screen.findViewById<RecyclerView>(R.id.rvYearsList)
        until { list.findViewHolderForAdapterPosition(1) != null }
        // Tapping the second year swaps the same list to PrevYearValuesAdapter, whose first row
        // reads "Mathematics 2023".
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        until { list.adapter is com.mitarel.mocalim.ui.prevYearsExam.adapter.PrevYearValuesAdapter && list.findViewHolderForAdapterPosition(0) != null }
        assertEquals("Mathematics 2023", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvTitle).text.toString())
        // Back swaps the same list back to PrevYearsAdapter.
        screen.onBackPressed()
        until { list.adapter is com.mitarel.mocalim.ui.prevYearsExam.adapter.PrevYearsAdapter }
    }

    @Test
    fun videoScreenPlaysTheLessonStream() {
        student()
        val screen = Robolectric.buildActivity(com.mitarel.mocalim.ui.videoView.VideoViewActivity::class.java,
            Intent(app, com.mitarel.mocalim.ui.videoView.VideoViewActivity::class.java).putExtra("BUNDLE_VIDEO_LINK", "lesson-111")).setup()
        val video = screen.get()
        val player = video.findViewById<com.google.android.exoplayer2.ui.PlayerView>(R.id.videoView)
        until { player.player != null }
        // The player is attached asynchronously; its media item's URI must be the full stream URL
        // for lesson-111.
        assertEquals("https://selfcare.example/app/customer/e-learning/lesson/video/get/lesson-111?type=resource",
            player.player!!.currentMediaItem!!.playbackProperties!!.uri.toString())
        // Leaving the screen releases the player, whose thread would otherwise outlive the test.
        screen.pause().stop().destroy()
    }

    @Test
    fun chatAnswersTheQuestion() {
        subscriber()
        val chat = open(ChatGptFragment::class.java)
        // Position 0 holds the question on the right and position 1 the reply on the left, "12 + 7
        // = 19"; the welcome text is hidden once messages exist.
        chat.findViewById<EditText>(R.id.message_edit_text).setText("What is 12 + 7?")
        chat.findViewById<View>(R.id.send_btn).performClick()
        val list = chat.findViewById<RecyclerView>(R.id.recycler_view)
        until { list.findViewHolderForAdapterPosition(1) != null }
        assertEquals("What is 12 + 7?", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.right_chat_text_view).text.toString())
        assertEquals("12 + 7 = 19", list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.left_chat_text_view).text.toString())
        assertEquals(View.GONE, chat.findViewById<View>(R.id.welcome_text).visibility)
    }

    @Test
    fun lessonTestRunsToItsResults() {
        student()
        // The results show three questions, two right and one wrong, matching the answers runTest
        // gives.
        val result = jongler(runTest())
        until { result.findViewById<TextView>(R.id.tvQuestionsNumber)?.text?.toString() == "3" }
        assertEquals(listOf("2", "1"), listOf(R.id.tvRightAnswerNumber, R.id.tvWrongAnswerNumber).map { result.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun testResultsShowOnceAgainWhenTheirScreenIsRecreated() {
        student()
        val screen = screen(runTest())
        until { screen.get().findViewById<TextView>(R.id.tvQuestionsNumber)?.text?.toString() == "3" }
        // The results must return after recreation with exactly one child fragment, not a second
        // copy.
        val again = screen.recreate().get() // as on a rotation
        until { again.findViewById<TextView>(R.id.tvQuestionsNumber)?.text?.toString() == "3" }
        assertEquals(1, again.supportFragmentManager.fragments.single().childFragmentManager.fragments.size)
    }

    @Test
    fun thePhotoChoiceShownAtARecreationClosesAndTheButtonOpensANewOne() {
        student()
        // CAMERA is granted first, so tapping the image button shows the choice sheet as a child
        // fragment.
        shadowOf(app as android.app.Application).grantPermissions(android.Manifest.permission.CAMERA)
        val screen = screen(ActivityFragmentJongler.openFragment(app, com.mitarel.mocalim.ui.profileEdit.StudentProfileEditFragment::class.java, null))
        fun sheets() = screen.get().supportFragmentManager.fragments.single().childFragmentManager.fragments
        screen.get().findViewById<View>(R.id.btn_profile_image).performClick()
        until { sheets().isNotEmpty() }
        // After recreation the earlier sheet is gone, and a new tap must show a sheet whose dialog
        // is showing.
        screen.recreate() // as on a rotation
        until { sheets().isEmpty() }
        screen.get().findViewById<View>(R.id.btn_profile_image).performClick()
        until { sheets().isNotEmpty() }
        assertTrue((sheets().single() as androidx.fragment.app.DialogFragment).dialog!!.isShowing)
    }

    /** Runs lesson 111's test (right, wrong, right) and gives the intent that opens its results. */
    private fun runTest(): Intent {
        // Lesson 111 is opened directly, and its start-test button appears once the lesson has
        // loaded.
        val lesson = jongler(ActivityFragmentJongler.openFragment(app, BrowseLessonFragment::class.java,
            android.os.Bundle().apply { putLong(BrowseLessonFragment.BUNDLE_CTX_LESSON, 111) }))
        until { lesson.findViewById<View>(R.id.btn_test).visibility == View.VISIBLE }
        lesson.findViewById<View>(R.id.btn_test).performClick()
        var next: Intent? = null
        until { shadowOf(lesson).nextStartedActivity?.also { next = it } != null }
        val test = jongler(next!!)
        // ViewPager2's first child is its internal RecyclerView, which gives each question page by
        // adapter position.
        val pages = test.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vpTestsTestsList).getChildAt(0) as RecyclerView
        val button = test.findViewById<TextView>(R.id.btnNextTest)
        fun page(question: Int) = pages.findViewHolderForAdapterPosition(question)?.itemView
        // right, wrong, right: an option is picked, submitted and judged, then Next (Finish on the last)
        for ((question, option) in listOf(0 to 0, 1 to 2, 2 to 0)) {
            // Each pair is a question and an option: option 0 is expected right and option 2
            // wrong, giving right, wrong, right. The first button press submits the answer and the
            // second moves on.
            until { page(question)?.findViewById<RecyclerView>(R.id.rvOptionsList)?.findViewHolderForAdapterPosition(option) != null }
            page(question)!!.findViewById<RecyclerView>(R.id.rvOptionsList).findViewHolderForAdapterPosition(option)!!.itemView.performClick()
            assertEquals(app.getString(R.string.e_learning_submit_answer), button.text.toString())
            button.performClick()
            // The expected verdict depends on the option: option 0 expects right_answer_selected,
            // and any other option expects wrong_answer_selected.
            val verdict = app.getString(if (option == 0) R.string.right_answer_selected else R.string.wrong_answer_selected)
            until { page(question)?.findViewById<TextView>(R.id.tvAnswerResultMessage)?.text?.toString() == verdict }
            button.performClick()
        }
        // After the last question, the test screen starts the results screen, and that intent is
        // returned.
        until { shadowOf(test).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    @Test
    fun chapterExercisesOpenOnTheFirstTap() {
        student()
        // The chapters screen receives its subject as a parcelable: subject 1, "Mathematics".
        val chapters = jongler(ActivityFragmentJongler.openFragment(app, com.mitarel.mocalim.ui.chapters.ChaptersFragment::class.java,
            android.os.Bundle().apply { putParcelable("BUNDLE_FROM_SUBJECTS", com.mitarel.mocalim.api.model.SubjectModel(1, "Mathematics", 1, "subject-1")) }))
        val list = chapters.findViewById<RecyclerView>(R.id.rvLessonsList)
        until { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val lessons = jongler(shadowOf(chapters).nextStartedActivity)
        // Tapping the exercises opens PdfViewFragment at once, with no wait, for the chapter file
        // "chapter-11".
        lessons.findViewById<View>(R.id.tv_chapters_exercises).performClick()
        val pdf = shadowOf(lessons).nextStartedActivity
        assertEquals(com.mitarel.mocalim.ui.pdfView.PdfViewFragment::class.java.name, pdf.getStringExtra(ActivityFragmentJongler.BUNDLE_FRAGMENT_CLASS))
        assertEquals("chapter-11", pdf.getBundleExtra(ActivityFragmentJongler.BUNDLE_FRAGMENT_ARGUMENTS)!!
            .getString(com.mitarel.mocalim.ui.pdfView.PdfViewFragment.ARG_FILE_UUID))
    }
}
