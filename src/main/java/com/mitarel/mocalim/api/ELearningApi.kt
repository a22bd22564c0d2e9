/*
 * Declares a Retrofit service covering profiles, subscriptions and price points, subjects down to
 * lessons, previous-year exams, books and files, tests with their summaries, notifications and an
 * assistant chat. Relative paths resolve against the Retrofit instance's base URL, except
 * askAssistant, whose @Url argument replaces it, and the avatar constants in the companion, which
 * are plain absolute strings. Most calls are suspend functions returning Response of
 * BaseResultModel, so callers check the HTTP status first and then the wrapped result.
 * getFeedBacks returns a Call instead, and the video downloads return a bare ResponseBody.
 */
package com.mitarel.mocalim.api

import com.mitarel.mocalim.api.args.ChildMsisdnArg
import com.mitarel.mocalim.api.args.ClassArg
import com.mitarel.mocalim.api.args.FeedbackArg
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
import com.mitarel.mocalim.api.model.LessonFeedbackModel
import com.mitarel.mocalim.api.model.LessonModel
import com.mitarel.mocalim.api.model.LessonSingleModel
import com.mitarel.mocalim.api.model.LevelModel
import com.mitarel.mocalim.api.model.MessageModel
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
import com.mitarel.shirkadaapp.core.model.BaseResultModel

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

/**
 * Retrofit generates the implementation from these annotations, so renaming a path, changing GET
 * to POST or swapping an argument type changes the request sent on the wire.
 */
interface ELearningApi {

    //  initial check api
    @GET("profile/student/exist")
    suspend fun hasProfile(): Response<BaseResultModel<Boolean>>

    @GET("profile/parent/get")
    suspend fun getParentProfile(): Response<BaseResultModel<ParentProfileModel>>

    @GET("profile/student/get")
    suspend fun getStudentProfile(): Response<BaseResultModel<StudentProfileModel>>

    /**
     * Saving and updating a parent profile post different argument types to different paths, so
     * one cannot stand in for the other.
     */
    @POST("profile/parent/save")
    suspend fun saveParentProfile(@Body arg: ParentProfileSaveArg): Response<BaseResultModel<Boolean>>

    @POST("profile/parent/update")
    suspend fun updateParentProfile(@Body arg: ParentProfileUpdateArg): Response<BaseResultModel<Boolean>>

    @POST("profile/parent/child/save")
    suspend fun saveChild(@Body arg: SaveChildArg): Response<BaseResultModel<Boolean>>

    @POST("profile/student/save")
    suspend fun saveStudentProfile(@Body argStudent: StudentProfileSaveArg): Response<BaseResultModel<Boolean>>

    @POST("profile/avatar/update")
    suspend fun updateAvatar(@Body arg: ProfileAvatarUpdateArg): Response<BaseResultModel<String>>


    //  subscription apis
    @POST("subscribe/ordinary")
    suspend fun subscribeOrdinaryUser(): Response<BaseResultModel<Boolean>>

    /**
     * Unlike subscribeOrdinaryUser, this subscription posts a SubscribeUserArg body.
     */
    @POST("subscribe/evc")
    suspend fun subscribeEvcUser(@Body arg: SubscribeUserArg): Response<BaseResultModel<Boolean>>

    /**
     * Ordinary pricing comes back as a single PriceAirtimeModel, while getWaafiPricePoints below
     * returns a list of PriceEvcModel.
     */
    @GET("aoc/ordinary")
    suspend fun getOrdinaryPricePoints(): Response<BaseResultModel<PriceAirtimeModel>>

    @GET("price/point/evc")
    suspend fun getWaafiPricePoints(): Response<BaseResultModel<List<PriceEvcModel>>>


    //  lesson apis
    @POST("subject/list")
    suspend fun getSubjects(@Body arg: MsisdnArg): Response<BaseResultModel<List<SubjectModel>>>

    /**
     * Returns the same SubjectModel list as getSubjects but is keyed by a ChildMsisdnArg and uses
     * the parent-side path.
     */
    @POST("parent/subject/list")
    suspend fun getChildSubjects(@Body arg: ChildMsisdnArg): Response<BaseResultModel<List<SubjectModel>>>

    @POST("classes/list")
    suspend fun getClasses(@Body arg: ClassArg): Response<BaseResultModel<List<ClassModel>>>

    @POST("level/list")
    suspend fun getLevels(@Body arg: LevelsArg): Response<BaseResultModel<List<LevelModel>>>

    /**
     * The result is an Array rather than a List, so equals on it compares references, not
     * contents.
     */
    @POST("curriculum/list")
    suspend fun getCurriculums(@Body pagingArg: PagingArg): Response<BaseResultModel<Array<CurriculumsModel>>>

    /**
     * Chapters and lessons share LessonListArg, so a change to that class alters both requests.
     */
    @POST("chapter/list")
    suspend fun getChapters(@Body arg: LessonListArg): Response<BaseResultModel<List<ChapterModel>>>

    @POST("lesson/list")
    suspend fun getLessons(@Body arg: LessonListArg): Response<BaseResultModel<List<LessonModel>>>

    @POST("lesson/get")
    suspend fun getLesson(@Body arg: LessonArg): Response<BaseResultModel<LessonSingleModel>>

    @POST("lesson/rate")
    suspend fun rateLesson(@Body arg: RateLessonArg): Response<BaseResultModel<Boolean>>

    /**
     * Not a suspend function: the returned Call does nothing until execute or enqueue is called,
     * it can run only once, and execute on the Android main thread throws
     * NetworkOnMainThreadException.
     */
    @POST("lesson/feedback/list")
    fun getFeedBacks(@Body arg: FeedbackArg): Call<BaseResultModel<List<LessonFeedbackModel>>>

    @POST("previous/year/list")
    suspend fun getPreviousYears(@Body arg: PreviousYearExamArg): Response<BaseResultModel<List<Int>>>


    //  previous year exam apis
    @POST("previous/year/exam/list")
    suspend fun getYearLessons(@Body arg: YearExamsArg): Response<BaseResultModel<List<PrevYearExamModel>>>

    /**
     * Without encoded = true Retrofit percent-encodes the value, so a slash inside fileId is sent
     * as %2F and stays within one path segment.
     */
    @GET("previous/year/exam/file/get/{uuid}")
    suspend fun getPreviousYearExamFile(
        @Path("uuid") fileId: String
    ): Response<BaseResultModel<FileModel>>

    /**
     * The query string sits in the annotation beside the path. Because the return type is a bare
     * body, a non-2xx status throws HttpException from the call, and the stream must be closed
     * once read.
     */
    @GET("previous/year/exam/video/get/{uuid}?type=resource")
    suspend fun getPreviousYearExamVideo(@Path("uuid") fileId: String): ResponseBody


    //  book api
    @POST("books/list")
    suspend fun getBooks(
        @Body arg: PagingArg
    ): Response<BaseResultModel<List<BookModel>>>

    @GET("book/get/{uuid}")
    suspend fun getBook(
        @Path("uuid") fileId: String
    ): Response<BaseResultModel<FileModel>>


    @GET("lesson/file/get/{uuid}")
    suspend fun getLessonFile(
        @Path("uuid") fileId: String
    ): Response<BaseResultModel<FileModel>>

    /**
     * Same path as getVideo below, but without the type=resource query and with the uuid
     * percent-encoded.
     */
    @GET("lesson/video/get/{uuid}")
    suspend fun getLessonVideoFile(@Path("uuid") fileId: String): ResponseBody

    /**
     * Returns a stream URL as a wrapped string instead of downloading the video.
     */
    @GET("lesson/video/stream/url/get/{uuid}")
    suspend fun getVideoUrl(@Path("uuid") uuid: String): Response<BaseResultModel<String>>

    /**
     * With encoded = true the value is inserted as given, so slashes and already-escaped
     * characters pass through untouched.
     */
    @GET("lesson/video/get/{uuid}?type=resource")
    suspend fun getVideo(@Path("uuid", encoded = true) path: String): ResponseBody

    /**
     * The caller supplies the whole relative path, unescaped, so this can reach any GET endpoint
     * returning FileModel: getFile("book/get/abc") requests the same path as getBook("abc").
     */
    @GET("{path}")
    suspend fun getFile(
        @Path("path", encoded = true) path: String
    ): Response<BaseResultModel<FileModel>>


    //  test apis
    @POST("test/result")
    suspend fun testResult(@Body arg: TestResultArg): Response<BaseResultModel<TestResultModel>>

    /**
     * Questions and tests are fetched with separate argument types and paths.
     */
    @POST("question/list")
    suspend fun getQuestions(@Body arg: QuestionArg): Response<BaseResultModel<List<QuestionModel>>>

    @POST("test/list")
    suspend fun getTests(@Body arg: TestArg): Response<BaseResultModel<List<TestModel>>>

    /**
     * Shares TestResultArg with testResult, so both requests change if that class does.
     */
    @POST("test/start")
    suspend fun startTest(@Body arg: TestResultArg): Response<BaseResultModel<Boolean>>

    /**
     * Takes a LessonArg rather than a test argument.
     */
    @POST("test/is-ongoing")
    suspend fun isTestOngoing(@Body arg: LessonArg): Response<BaseResultModel<Boolean>>

    /**
     * Posts one answer and returns an AnswerModel, unlike finishTest, which returns only a
     * Boolean.
     */
    @POST("test/answer/submit")
    suspend fun submitAnswer(@Body arg: SubmitAnswerArg): Response<BaseResultModel<AnswerModel>>

    @POST("test/finish")
    suspend fun finishTest(@Body arg: FinishTestArg): Response<BaseResultModel<Boolean>>


    //  summary apis
    @POST("test/parent/summary/overall")
    suspend fun overallTestParentSummary(@Body arg: OverallTestParentSummaryArg): Response<BaseResultModel<TestSummaryModel>>

    /**
     * Each summary has a student and a parent variant with its own argument type, and all four
     * return a TestSummaryModel.
     */
    @POST("test/summary/overall")
    suspend fun overallTestSummary(@Body arg: OverallTestSummaryArg): Response<BaseResultModel<TestSummaryModel>>

    @POST("test/parent/summary")
    suspend fun testParentSummary(@Body arg: TestParentSummaryArg): Response<BaseResultModel<TestSummaryModel>>

    @POST("test/summary")
    suspend fun testSummary(@Body arg: TestSummaryArg): Response<BaseResultModel<TestSummaryModel>>


    /**
     * Notifications are paged with the same PagingArg used for books and curriculums.
     */
    @POST("notification/list")
    suspend fun getNotifications(@Body arg: PagingArg): Response<BaseResultModel<List<NotificationModel>>>

    @POST("notification/delete")
    suspend fun deleteNotification(@Body arg: NotificationDelArg): Response<BaseResultModel<Boolean>>

    /** The chat assistant is a service of its own, so its full URL is given (R.string.e_learning_chat_url). */
    @POST
    suspend fun askAssistant(@Url url: String, @Body question: MessageModel): Response<BaseResultModel<String>>


    /**
     * The avatar addresses are absolute strings built here, not requests made through this
     * interface.
     */
    companion object {
        // The constant already carries a query string, so getStudentAvatarUrl appends further
        // parameters with an ampersand.
        const val STUDENT_AVATAR_URL =
            "https://selfcare.example/portal/customer/e-learning/profile/child/avatar/get?type=resource"
        const val PARENT_AVATAR_URL =
            "https://selfcare.example/portal/customer/e-learning/profile/avatar/get?type=resource"

        // A non-null msisdn selects the student avatar with that number as childMsisdn; null
        // selects the parent avatar. For example, "123" gives the student constant followed by
        // &childMsisdn=123.
        fun getStudentAvatarUrl(msisdn: String?): String {
            return when {
                // The msisdn is inserted without URL encoding, so characters such as & or # in it
                // would change the query.
                msisdn != null -> {
                    "${STUDENT_AVATAR_URL}&childMsisdn=$msisdn"
                }
                else -> PARENT_AVATAR_URL
            }
        }
    }
}
