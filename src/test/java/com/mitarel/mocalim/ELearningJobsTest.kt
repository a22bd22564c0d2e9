/*
 * Drives the e-learning view models and repository against StubServer, each test on a new number
 * signed in through TestELearning. Numbers listed in ELearningRoutes.SUBSCRIBED start out
 * subscribed; the others go through the subscribe flow, which is refused while PAYMENTS_ACCEPTED
 * is false, as the first test shows. Results are read from each view model's live data with await,
 * which runs the main looper until a value passes the given check. A check therefore usually names
 * the final state, to skip values such as LOADING or the result of an earlier call.
 */
package com.mitarel.mocalim

import android.content.Context
import com.mitarel.mocalim.api.args.PagingArg
import com.mitarel.mocalim.api.model.BookModel
import com.mitarel.mocalim.ui.chapters.viewModel.ChaptersViewModel
import com.mitarel.mocalim.ui.lessons.viewModel.LessonsViewModel
import com.mitarel.mocalim.ui.notification.viewModel.NotificationViewModel
import com.mitarel.mocalim.ui.pdfView.PdfViewViewModel
import com.mitarel.mocalim.ui.performance.viewModel.PerformanceHostViewModel
import com.mitarel.mocalim.ui.performance.viewModel.PerformanceViewModel
import com.mitarel.mocalim.ui.prevYearsExam.viewModel.PrevYearsExamViewModel
import com.mitarel.mocalim.ui.profile.viewModel.ProfileViewModel
import com.mitarel.mocalim.ui.profileEdit.viewModel.ProfileEditViewModel
import com.mitarel.mocalim.ui.rate.viewModel.RateLessonViewModel
import com.mitarel.mocalim.ui.splash.viewModel.SplashViewModel
import com.mitarel.mocalim.ui.studentRegistration.viewModel.StudentRegistrationViewModel
import com.mitarel.mocalim.ui.subjects.viewModel.HomeViewModel
import com.mitarel.mocalim.ui.videoView.VideoViewViewModel
import com.mitarel.mocalim.ui.viewModel.ELearningHomeViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.ELearningRoutes
import stubs.StubServer
import java.io.File

/** The e-learning jobs through the part's view models and repository, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ELearningJobsTest {

    companion object {
        /**
         * Starts the server once, before the first test of the class runs.
         */
        @BeforeClass
        @JvmStatic
        fun server() = StubServer.ensureStarted()

        /**
         * The counter is shared by every test in the class, so each subscriber() call formats a
         * different number: 0 gives "+252615550000", 1 gives "+252615550001".
         */
        private var next = 0
    }

    private val app: Context = RuntimeEnvironment.getApplication()

    /**
     * Some tests set PAYMENTS_ACCEPTED to true; clearing it after each test means later tests
     * start with payments refused.
     */
    @After
    fun unpaid() {
        ELearningRoutes.PAYMENTS_ACCEPTED = false
    }

    /** A new number with a subscription, as after a paid subscribe. */
    private fun subscriber(): TestELearning {
        val number = "+25261555%04d".format(next++)
        // The number is added to SUBSCRIBED before the component is built, because construction
        // signs the number in at once.
        ELearningRoutes.SUBSCRIBED.add(number)
        return TestELearning(number).install()
    }

    /** A subscriber registered as a student of the first class (Grade 1 of National Primary). */
    private fun student(): TestELearning = subscriber().also { c ->
        val vm = StudentRegistrationViewModel(c.repository, app, c.profileProxy)
        vm.onActivityCreated(null)
        vm.saveName("Amina"); vm.saveLastName("Ali"); vm.setEmail("amina@example.so")
        // The month is stored as written: 3 becomes "03", giving "2010-03-05" in the test below.
        vm.saveDateOfBirth(2010, 3, 5)
        vm.setCurriculum(1, "National")
        // Choosing curriculum 1 loads its class selection asynchronously. The save runs only once
        // class 111 is selected, which stores level 11 and class 111, as
        // registrationSavesTheStudentTheEntryCheckFinds checks.
        vm.classSelection.await { it.data?.id == 111L }
        vm.saveStudent()
        // The save state passes through other values first, so the wait is for FINISH, and the
        // server's success flag must also be set.
        assertTrue(vm.saveState.await { it.state == "FINISH" }.data!!.isSuccessFromServer)
    }

    @Test
    fun subscriptionIsRefusedUnpaidAndOpensContentWhenPaid() {
        // This number is not in SUBSCRIBED, so the first check reports USER_NOT_SUBSCRIBED.
        val c = TestELearning("+252615559990").install()
        val vm = SplashViewModel(c.repository)
        vm.checkActiveSubscription()
        assertEquals("USER_NOT_SUBSCRIBED", vm.userActiveSubscription.await().state)
        vm.subscribeUser(null, null, false)
        // With no payment arguments and PAYMENTS_ACCEPTED false, the subscription finishes with
        // errorCode 104.
        assertEquals(104, vm.subscribeUserState.await { it.state == "FINISH" }.data!!.errorCode)

        ELearningRoutes.PAYMENTS_ACCEPTED = true
        vm.subscribeUser(2, "+252615559990", true)
        // The live data still holds the refused FINISH from the first attempt. The wait therefore
        // also requires a server success; without that, await would return the old value at once.
        assertTrue(vm.subscribeUserState.await { it.state == "FINISH" && it.data!!.isSuccessFromServer }.data!!.data)
        vm.checkActiveSubscription()
        // The old USER_NOT_SUBSCRIBED value is likewise still held, so the wait skips it and
        // expects the new check to reach another state.
        assertEquals("FINISH", vm.userActiveSubscription.await { it.state != "USER_NOT_SUBSCRIBED" }.state)
    }

    @Test
    fun registrationSavesTheStudentTheEntryCheckFinds() {
        val c = student()
        val vm = SplashViewModel(c.repository)
        vm.checkProfileExisting(true)
        // The entry check finds the student profile that was just saved, and the parent profile
        // loaded for the same number has no children.
        assertTrue(vm.profileCheck.await { it.state == "FINISH" }.data!!.data)
        vm.loadParentProfile(true)
        assertTrue(vm.parentProfile.await { it.state == "FINISH" }.data!!.data.children.isEmpty())
        val saved = runBlocking { c.repository.getStudentProfile() }.data
        // The stored profile is read straight from the repository, with no view model involved.
        assertEquals(listOf("Amina", "2010-03-05", 11L, 111L), listOf(saved.firstName, saved.birthday, saved.levelId, saved.classId))
    }

    @Test
    fun registrationStepRulesAndUnknownReferralCode() {
        val c = subscriber()
        val vm = StudentRegistrationViewModel(c.repository, app, c.profileProxy)
        // A fresh view model reports seven errors in this fixed order, one for each empty field.
        assertEquals(listOf("FIRST_NAME_EMPTY", "LAST_NAME_EMPTY", "CURRICULUM_EMPTY", "LEVEL_EMPTY", "CLASS_EMPTY", "EMAIL_EMPTY", "BIRTH_DAY_EMPTY"),
            vm.studentFieldErrors())
        vm.saveName("A"); vm.saveLastName("Ali"); vm.setEmail("amina"); vm.saveDateOfBirth(2010, 12, 31)
        // After the partial fill, the one-letter first name gives FIRST_NAME_LENGTH and "amina"
        // gives EMAIL_WRONG_FORMAT. The last name and birthday no longer report errors, while
        // curriculum, level and class are still empty.
        assertEquals(listOf("FIRST_NAME_LENGTH", "CURRICULUM_EMPTY", "LEVEL_EMPTY", "CLASS_EMPTY", "EMAIL_WRONG_FORMAT"), vm.studentFieldErrors())
        // December is stored as "12", so the month is not shifted.
        assertEquals("2010-12-31", vm.studentProfile.birthday)

        // "a@b" passes the email format check, while the referral code "999999" is unknown to the
        // server.
        vm.saveName("Amina"); vm.setEmail("a@b"); vm.saveReferralCode("999999")
        vm.setCurriculum(1, "National")
        vm.classSelection.await { it.data?.id == 111L }
        vm.saveStudent()
        // The wait is for any state past LOADING, because a refused code ends in CODE_NOT_FOUND
        // rather than FINISH.
        assertEquals("CODE_NOT_FOUND", vm.saveState.await { it.state != "LOADING" }.state)
    }

    @Test
    fun studentHomeChangesTheClass() {
        val c = student()
        val vm = ELearningHomeViewModel(c.repository, c.profileProxy)
        vm.loadStudentProfile()
        // The student's home lists three classes to choose from.
        assertEquals(3, vm.classes.await { it.state == "FINISH" }.data!!.size)
        vm.setClassId(112, "Grade 2")
        assertTrue(vm.saveState.await { it.state == "FINISH" }.data!!.isSuccessFromServer)
        // The class change is read back from the repository: 112 has replaced 111.
        assertEquals(112L, runBlocking { c.repository.getStudentProfile() }.data.classId)
    }

    @Test
    fun browsesSubjectsChaptersAndLessons() {
        val c = student()
        // apply starts each load before its live data is awaited.
        val subjects = HomeViewModel(c.repository, c.profileProxy).apply { loadSubjects() }.subjects.await { it.state == "FINISH" }.data!!
        assertEquals("Mathematics", subjects.data[0].name)
        val chapters = ChaptersViewModel(c.repository, c.profileProxy).apply { loadChapters(1) }.chapters.await { it.state == "FINISH" }.data!!
        assertEquals(2, chapters.totalCount)
        // The lessons come from the first chapter returned, not from a fixed chapter id.
        val lessons = LessonsViewModel(c.repository, c.profileProxy).apply { loadLessons(1, chapters.data[0].id) }.lessons.await { it.state == "FINISH" }.data!!
        assertEquals(listOf(111L, 112L), lessons.data.map { it.id })
    }

    @Test
    fun ratesALessonOnlyWithARatingAndNotes() {
        val c = student()
        val vm = RateLessonViewModel(c.repository, c.profileProxy)
        // A zero rating is refused as EMPTY_RATE and empty notes as EMPTY. Both are awaited with
        // no check, so each refusal must be the value held after one pass of the looper.
        vm.rateLesson("111", 0, "good")
        assertEquals("EMPTY_RATE", vm.rateResult.await().state)
        vm.rateLesson("111", 4, "")
        assertEquals("EMPTY", vm.rateResult.await().state)
        vm.rateLesson("111", 4, "clear")
        assertTrue(vm.rateResult.await { it.state == "FINISH" }.data!!.data)
        // Reading the lesson back shows the rating was stored: feedback is flagged and the rating
        // is 4.0.
        val lesson = runBlocking { c.repository.getLesson(com.mitarel.mocalim.api.args.LessonArg(111, c.profileProxy.number)) }.data
        assertEquals(true, lesson.hasUserFeedback)
        assertEquals(4.0, lesson.rating!!, 0.0)
    }

    @Test
    fun performanceListsAllFirstAndSummarises() {
        val c = student()
        val host = PerformanceHostViewModel(c.repository, c.profileProxy)
        host.loadSubjects()
        val subjects = host.subjects.await { it.state == "FINISH" }.data!!.data
        // An entry with id -1 comes ahead of the three subjects 1, 2 and 3.
        assertEquals(listOf(-1L, 1L, 2L, 3L), subjects.map { it.id })
        val vm = PerformanceViewModel(c.repository)
        vm.loadSummary(c.profileProxy.number, force = true)
        val summary = vm.summary.await { it.state == "FINISH" }.data!!.data
        // With nothing attempted, remaining equals overall (12 - 0 = 12) and progress is "0%".
        assertEquals(listOf(0L, 12L, 12L, "0%"), listOf(summary.attempted, summary.overall, summary.remaining, summary.progress))
    }

    @Test
    fun parentJoinsAChildByItsParentsCode() {
        val child = student()
        // The child's parentsCode is read from its stored profile and given to a second subscriber
        // acting as the parent.
        val code = runBlocking { child.repository.getStudentProfile() }.data.parentsCode!!
        val parent = subscriber()
        val edit = ProfileEditViewModel(parent.repository, parent.profileProxy, app)
        edit.saveName("Hodan", true); edit.saveLastName("Ali", true); edit.setEmail("hodan@example.so", true)
        edit.saveDateOfBirth(1980, 1, 2, true)
        edit.updateParent(code)
        assertTrue(edit.saveState.await { it.state == "FINISH" }.data!!.isSuccessFromServer)

        val profile = ProfileViewModel(parent.repository, parent.profileProxy)
        profile.loadParentProfile()
        val view = profile._parentProfileLive.await { it.state == "FINISH" }.data!!.data
        // The parent view joins first and last names: "Hodan Ali" for the parent and "Amina Ali"
        // for the child.
        assertEquals(listOf("Hodan Ali", "Amina Ali"), listOf(view.name, view.children.single().name))
        profile.saveChild("000000x")
        // A code containing a letter, "000000x", finishes without a server success.
        assertFalse(profile._saveChildLive.await { it.state == "FINISH" }.data!!.isSuccessFromServer)
    }

    @Test
    fun notificationsListAndDelete() {
        ELearningRoutes.PAYMENTS_ACCEPTED = true
        // This number is not in SUBSCRIBED; it subscribes through subscribeUserOrdinary with
        // payments accepted. Afterwards the list must hold exactly one notification, since
        // single() throws on any other count.
        val c = TestELearning("+252615559991").install()
        runBlocking { c.repository.subscribeUserOrdinary() }
        val vm = NotificationViewModel(c.repository, c.profileProxy)
        vm.load()
        val first = vm.list.await { it.state == "FINISH" }.data!!.data.single()
        vm.drop(first)
        assertTrue(vm.drop.await { it.state == "FINISH" }.data!!.data)
        // After the drop, the list still holds the old entry until it reloads, so the wait is for
        // an empty list.
        assertTrue(vm.list.await { it.state == "FINISH" && it.data!!.data.isEmpty() }.data!!.isSuccessFromServer)
    }

    @Test
    fun opensPdfsAndPreviousYearsExams() {
        val c = student()
        val pdf = PdfViewViewModel(c.repository)
        pdf.downloadPdf(app, "book/get/", "book-1", null)
        // await never hands null to the check, so the first value that passes is the downloaded
        // file.
        val file = pdf.downloadLiveData.await { it != null }!!
        // The file lands under filesDir as pdf/<uuid>.pdf, so "book-1" gives pdf/book-1.pdf.
        assertEquals(File(app.filesDir, "pdf/book-1.pdf"), file)
        assertTrue(file.readText().startsWith("%PDF"))

        val exams = PrevYearsExamViewModel(c.repository, c.profileProxy)
        exams.loadYears(1)
        assertEquals(listOf(2022, 2023), exams.years.await { it.state == "FINISH" }.data!!.data)
        exams.loadExams(2022, 1)
        // Year 2022 of subject 1 has exactly one exam, "exam-1-2022".
        assertEquals("exam-1-2022", exams.exams.await { it.state == "FINISH" }.data!!.data.single().uuid)
    }

    @Test
    fun videoGetsItsStreamUrl() {
        // The returned component is not used; the call matters because install registers it in
        // InjectorRepo, and the view model is built with no arguments.
        student()
        val vm = VideoViewViewModel()
        vm.getVideoUrl("lesson-111")
        // The stream URL ends with the lesson id followed by "?type=resource".
        assertTrue(vm.videoUrlLiveData.await().endsWith("lesson/video/get/lesson-111?type=resource"))
    }

    @Test
    fun bookTableKeepsOneRowPerBookAndPages() {
        val c = subscriber()
        runBlocking {
            c.repository.saveBook(BookModel(1, "Old", 10, "1 MB", "book-1"))
            // Saving id 1 a second time keeps a single row and the later name, "Book 1".
            c.repository.saveBook(BookModel(1, "Book 1", 10, "1 MB", "book-1"))
            c.repository.saveBook(BookModel(2, "Book 2", 20, "2 MB", "book-2"))
            // start skips rows: with two rows, start 1 and length 5 return only the second row,
            // "Book 2", while a default PagingArg returns both, in that order.
            val page = c.repository.getDownloadedBooks(PagingArg().apply { start = 1; length = 5 }).data
            assertEquals(listOf("Book 2"), page.map { it.name })
            assertEquals(listOf("Book 1", "Book 2"), c.repository.getDownloadedBooks(PagingArg()).data.map { it.name })
        }
    }
}
