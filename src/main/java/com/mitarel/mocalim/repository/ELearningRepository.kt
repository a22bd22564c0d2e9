/*
 * Declares the data operations the e-learning screens call: student and parent profiles, subjects,
 * curriculum, levels, chapters and lessons, questions and answers, tests and their summaries,
 * books, notifications, pricing and subscriptions, and file and video retrieval. Every method is a
 * suspend function, so it must be called from a coroutine, and every result comes wrapped in
 * BaseResultModel rather than returned bare. Most inputs travel as dedicated Arg objects; the rest
 * are plain strings, a BookModel, or nothing at all.
 */
package com.mitarel.mocalim.repository

import com.mitarel.mocalim.api.args.ChildMsisdnArg
import com.mitarel.mocalim.api.args.ClassArg
import com.mitarel.mocalim.api.args.FinishTestArg
import com.mitarel.mocalim.api.args.LessonArg
import com.mitarel.mocalim.api.args.LessonListArg
import com.mitarel.mocalim.api.args.LevelsArg
import com.mitarel.mocalim.api.args.MsisdnArg
import com.mitarel.mocalim.api.args.NotificationDelArg
import com.mitarel.mocalim.api.args.OverallTestParentSummaryArg
import com.mitarel.mocalim.api.args.OverallTestSummaryArg
import com.mitarel.mocalim.api.args.PagingArg
import com.mitarel.mocalim.api.args.ParentProfileSaveArg
import com.mitarel.mocalim.api.args.ParentProfileUpdateArg
import com.mitarel.mocalim.api.args.PreviousYearExamArg
import com.mitarel.mocalim.api.args.ProfileAvatarUpdateArg
import com.mitarel.mocalim.api.args.QuestionArg
import com.mitarel.mocalim.api.args.RateLessonArg
import com.mitarel.mocalim.api.args.SaveChildArg
import com.mitarel.mocalim.api.args.StudentProfileSaveArg
import com.mitarel.mocalim.api.args.SubmitAnswerArg
import com.mitarel.mocalim.api.args.SubscribeUserArg
import com.mitarel.mocalim.api.args.TestArg
import com.mitarel.mocalim.api.args.TestParentSummaryArg
import com.mitarel.mocalim.api.args.TestResultArg
import com.mitarel.mocalim.api.args.TestSummaryArg
import com.mitarel.mocalim.api.args.YearExamsArg
import com.mitarel.mocalim.api.model.AnswerModel
import com.mitarel.mocalim.api.model.BookModel
import com.mitarel.mocalim.api.model.ChapterModel
import com.mitarel.mocalim.api.model.ClassModel
import com.mitarel.mocalim.api.model.CurriculumsModel
import com.mitarel.mocalim.api.model.FileModel
import com.mitarel.mocalim.api.model.LessonModel
import com.mitarel.mocalim.api.model.LessonSingleModel
import com.mitarel.mocalim.api.model.LevelModel
import com.mitarel.mocalim.api.model.NotificationModel
import com.mitarel.mocalim.api.model.ParentProfileModel
import com.mitarel.mocalim.api.model.PrevYearExamModel
import com.mitarel.mocalim.api.model.PriceAirtimeModel
import com.mitarel.mocalim.api.model.PriceEvcModel
import com.mitarel.mocalim.api.model.QuestionModel
import com.mitarel.mocalim.api.model.StudentProfileModel
import com.mitarel.mocalim.api.model.SubjectModel
import com.mitarel.mocalim.api.model.TestModel
import com.mitarel.mocalim.api.model.TestResultModel
import com.mitarel.mocalim.api.model.TestSummaryModel
import com.mitarel.mocalim.repository.domain.ParentProfileViewDomain
import com.mitarel.mocalim.repository.domain.StudentProfileViewDomain
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import retrofit2.http.Body
import java.io.File
import java.io.IOException
import java.io.InputStream

interface ELearningRepository {
    suspend fun saveStudentProfile(arg: StudentProfileSaveArg): BaseResultModel<Boolean>

    suspend fun saveParentProfile(arg: ParentProfileSaveArg): BaseResultModel<Boolean>

    suspend fun getSubjects(arg: MsisdnArg): BaseResultModel<List<SubjectModel>>

    /**
     * Takes the same MsisdnArg and yields the same List<SubjectModel> type as getSubjects, so one
     * subject-list rendering path can handle both results.
     */
    suspend fun getSubjectsPerformance(arg: MsisdnArg): BaseResultModel<List<SubjectModel>>

    /**
     * Returns an Array where the other collection results here return a List, so callers must
     * compare contents with contentEquals rather than ==.
     */
    suspend fun getCurriculum(pagingArg: PagingArg): BaseResultModel<Array<CurriculumsModel>>

    suspend fun saveChild(arg: SaveChildArg): BaseResultModel<Boolean>

    suspend fun getLevels(arg: LevelsArg): BaseResultModel<List<LevelModel>>

    suspend fun getChapters(arg: LessonListArg): BaseResultModel<List<ChapterModel>>

    /**
     * Shares LessonListArg with getChapters, so one argument object can drive both the chapter and
     * the lesson request.
     */
    suspend fun getLessons(arg: LessonListArg): BaseResultModel<List<LessonModel>>

    suspend fun getLesson(arg: LessonArg): BaseResultModel<LessonSingleModel>

    /**
     * Takes a ChildMsisdnArg instead of the MsisdnArg used by getSubjects.
     */
    suspend fun getChildSubjects(arg: ChildMsisdnArg): BaseResultModel<List<SubjectModel>>

    suspend fun getClasses(arg: ClassArg): BaseResultModel<List<ClassModel>>

    /**
     * Results are bare Int values rather than model objects.
     */
    suspend fun getPreviousYears(arg: PreviousYearExamArg): BaseResultModel<List<Int>>

    suspend fun getYearLessons(arg: YearExamsArg): BaseResultModel<List<PrevYearExamModel>>

    suspend fun getQuestions(arg: QuestionArg): BaseResultModel<List<QuestionModel>>

    suspend fun submitAnswer(arg: SubmitAnswerArg): BaseResultModel<AnswerModel>

    suspend fun getStudentProfile(): BaseResultModel<StudentProfileModel>

    /**
     * Returns the repository's own StudentProfileViewDomain, while getStudentProfile returns the
     * API StudentProfileModel; it takes no argument either.
     */
    suspend fun viewStudentProfile(): BaseResultModel<StudentProfileViewDomain>

    /**
     * The returned ParentProfileViewDomain carries its children as a list of
     * StudentProfileViewDomain.
     */
    suspend fun viewParentProfile(): BaseResultModel<ParentProfileViewDomain>

    /**
     * Yields a single PriceAirtimeModel, whereas getWaafiPricePoints yields a list of
     * PriceEvcModel.
     */
    suspend fun getOrdinaryPricePoint(): BaseResultModel<PriceAirtimeModel>

    suspend fun getWaafiPricePoints(): BaseResultModel<List<PriceEvcModel>>

    suspend fun subscribeUserOrdinary(): BaseResultModel<Boolean>

    /**
     * Unlike subscribeUserOrdinary, this takes an argument; the parameter is named pricePointId
     * but its type is the whole SubscribeUserArg.
     */
    suspend fun subscribeUserEvc(pricePointId: SubscribeUserArg): BaseResultModel<Boolean>

    suspend fun rateLesson(arg: RateLessonArg): BaseResultModel<Boolean>

    /**
     * Returns a String where the other save and update calls return a Boolean.
     */
    suspend fun updateAvatar(arg: ProfileAvatarUpdateArg): BaseResultModel<String>

    suspend fun hasProfile(): BaseResultModel<Boolean>

    suspend fun getParentProfile(): BaseResultModel<ParentProfileModel>

    suspend fun updateParentProfile(arg: ParentProfileUpdateArg): BaseResultModel<Boolean>

    suspend fun getNotifications(arg: PagingArg): BaseResultModel<List<NotificationModel>>

    suspend fun deleteNotification(arg: NotificationDelArg): BaseResultModel<Boolean>

    /**
     * getFile, getBook and getLessonFile yield a FileModel, whereas the previous-year exam and
     * getVideoFile calls yield a java.io.File and getLessonVideoFile yields a stream.
     */
    suspend fun getFile(path: String): BaseResultModel<FileModel>

    /**
     * Returns the URL as a plain String.
     */
    suspend fun getVideoUrl(uuid: String): BaseResultModel<String>

    /** The chat assistant's answer to a question. */
    suspend fun askAssistant(question: String): BaseResultModel<String>

    suspend fun getBooks(arg: PagingArg): BaseResultModel<List<BookModel>>

    suspend fun getDownloadedBooks(arg: PagingArg): BaseResultModel<List<BookModel>>

    suspend fun saveBook(model: BookModel): BaseResultModel<Boolean>

    suspend fun getBook(fileId: String): BaseResultModel<FileModel>

    suspend fun getTests(@Body arg: TestArg): BaseResultModel<List<TestModel>>

    suspend fun testSummary(arg: TestSummaryArg): BaseResultModel<TestSummaryModel>

    suspend fun overallTestSummary(arg: OverallTestSummaryArg): BaseResultModel<TestSummaryModel>

    /**
     * The return type continues on the next line and is the same TestSummaryModel the other
     * summary calls return.
     */
    suspend fun overallTestParentSummary(arg: OverallTestParentSummaryArg):
            BaseResultModel<TestSummaryModel>

    suspend fun testParentSummary(arg: TestParentSummaryArg): BaseResultModel<TestSummaryModel>

    suspend fun testResult(arg: TestResultArg): BaseResultModel<TestResultModel>

    /**
     * Takes the same TestResultArg as testResult, so the same argument can start a test and later
     * fetch its result.
     */
    suspend fun startTest(arg: TestResultArg): BaseResultModel<Boolean>

    suspend fun finishTest(arg: FinishTestArg): BaseResultModel<Boolean>

    /**
     * Yields an open InputStream rather than a file, so whoever reads it is responsible for
     * closing it.
     */
    suspend fun getLessonVideoFile(fileId: String): BaseResultModel<InputStream>

    suspend fun getLessonFile(fileId: String): BaseResultModel<FileModel>

    /**
     * Takes the same LessonArg as getLesson.
     */
    suspend fun isTestOngoing(lessonArg: LessonArg): BaseResultModel<Boolean>

    @Throws(IOException::class)
    suspend fun getPreviousYearExamFile(fileId: String): BaseResultModel<File>

    suspend fun getPreviousYearExamVideo(fileId: String): BaseResultModel<File>

    suspend fun getVideoFile(path: String): BaseResultModel<File>
}
