/*
 * Implements ELearningRepository mostly by forwarding each call to the Retrofit ELearningApi and
 * wrapping the reply in a BaseResultModel through one of two helpers: executeQuery for JSON
 * envelope responses and executeQueryRaw for streamed bodies. A few methods post-process the
 * reply. They prepend a synthetic "All" subject on the first page, attach the ongoing-test flag to
 * a lesson, mark the attempted option of wrongly answered questions, and map profile models into
 * view domain objects using the number held by ProfileProxy. Exam PDFs and videos are written to
 * cache files through CachedDocumentsUtil, and the exam ones are served from disk when already
 * present. Downloaded books are read from and saved to a local Book table through ELearningDb
 * without any network call.
 */
package com.mitarel.mocalim.repository

import android.content.ContentValues
import android.content.Context
import com.mitarel.mocalim.R
import com.mitarel.mocalim.api.ELearningApi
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
import com.mitarel.mocalim.db.ELearningDb
import com.mitarel.mocalim.repository.domain.ParentProfileViewDomain
import com.mitarel.mocalim.repository.domain.StudentProfileViewDomain
import com.mitarel.mocalim.utils.CachedDocumentsUtil
import com.mitarel.shirkadaapp.core.auth.ProfileProxy
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.File
import java.io.InputStream
import kotlin.coroutines.cancellation.CancellationException

/**
 * The dependencies are injected. context is used to resolve cache files and the assistant chat URL
 * resource, and profileProxy supplies the signed-in number placed in every profile domain object.
 */
class ELearningRetrofitRepositoryImpl(
    private val api: ELearningApi,
    private val profileProxy: ProfileProxy,
    private val db: ELearningDb,
    private val context: Context
) : ELearningRepository {

    override suspend fun getCurriculum(pagingArg: PagingArg): BaseResultModel<Array<CurriculumsModel>> = executeQuery {
        api.getCurriculums(pagingArg)
    }

    override suspend fun getLevels(arg: LevelsArg): BaseResultModel<List<LevelModel>> = executeQuery {
        api.getLevels(arg)
    }

    override suspend fun getClasses(arg: ClassArg): BaseResultModel<List<ClassModel>> = executeQuery {
        api.getClasses(arg)
    }

    override suspend fun getSubjects(arg: MsisdnArg): BaseResultModel<List<SubjectModel>> = executeQuery {
        api.getSubjects(arg)
    }

    /**
     * Prepends a synthetic "All" subject with id -1 only when the request is for the first page
     * (start == 0) and both success flags are set. Example: at start 0 the server returns [Math,
     * Physics], giving [All, Math, Physics]. At start 10 the list is returned unchanged. The
     * requested length is not reduced here, so the first page can hold one entry more than length.
     */
    override suspend fun getChildSubjects(arg: ChildMsisdnArg): BaseResultModel<List<SubjectModel>> {
        val model = executeQuery {
            api.getChildSubjects(arg)
        }
        // A null data list is left as null, so "All" is never returned on its own.
        if (model.isSuccess && model.isSuccessFromServer && arg.start == 0L) {
            val subjects = mutableListOf(SubjectModel(-1, "All", 0, ""))
            model.data?.let {
                subjects.addAll(it)
                model.data = subjects
            }
        }
        return model
    }

    override suspend fun getSubjectsPerformance(arg: MsisdnArg): BaseResultModel<List<SubjectModel>> {
        val model = executeQuery {
            // The first page requests one item less, as "All" is prepended to it
            if (arg.start == 0L) {
                // The decrement is applied to the passed-in MsisdnArg itself, so the caller sees
                // the reduced length after the call. For example, length 10 requests 9 subjects,
                // and the page returned holds 10 entries once "All" is added.
                arg.length -= 1
            }
            api.getSubjects(arg)
        }
        // Uses the same first-page rule as getChildSubjects. This check runs after the request,
        // with start still 0.
        if (model.isSuccess && model.isSuccessFromServer && arg.start == 0L) {
            val subjects = mutableListOf(SubjectModel(-1, "All", 0, ""))
            model.data?.let {
                subjects.addAll(it)
                model.data = subjects
            }
        }
        return model
    }

    override suspend fun getLessonFile(fileId: String): BaseResultModel<FileModel> = executeQuery {
        api.getLessonFile(fileId)
    }

    override suspend fun getFile(path: String): BaseResultModel<FileModel> = executeQuery {
        api.getFile(path)
    }

    override suspend fun getBook(fileId: String): BaseResultModel<FileModel> = executeQuery {
        api.getBook(fileId)
    }

    /**
     * Makes two sequential requests. If the lesson itself has no data, the response is returned
     * as-is and the ongoing-test request is skipped.
     */
    override suspend fun getLesson(arg: LessonArg): BaseResultModel<LessonSingleModel> {
        val response = executeQuery {
            api.getLesson(arg)
        }
        val data = response.data ?: return response
        // If the second request fails, its data is null and that null is stored in isTestOngoing;
        // the lesson response still counts as successful.
        data.isTestOngoing = isTestOngoing(arg).data
        return response
    }

    override suspend fun isTestOngoing(lessonArg: LessonArg): BaseResultModel<Boolean> = executeQuery {
        api.isTestOngoing(lessonArg)
    }

    override suspend fun getTests(arg: TestArg): BaseResultModel<List<TestModel>> = executeQuery {
        api.getTests(arg)
    }

    override suspend fun getChapters(arg: LessonListArg): BaseResultModel<List<ChapterModel>> = executeQuery {
        api.getChapters(arg)
    }

    override suspend fun getLessons(arg: LessonListArg): BaseResultModel<List<LessonModel>> = executeQuery {
        api.getLessons(arg)
    }

    override suspend fun rateLesson(arg: RateLessonArg): BaseResultModel<Boolean> = executeQuery {
        api.rateLesson(arg)
    }

    override suspend fun getQuestions(arg: QuestionArg): BaseResultModel<List<QuestionModel>> = executeQuery {
        // The body is modified in place before executeQuery reads it. Because body() returns the
        // same deserialized object, these flags travel with the result.
        val response = api.getQuestions(arg)
        response.body()?.data
            ?.forEach { question ->
                if (!question.answered && question.attempted) {
                    question.options.forEach { option ->
                        val optionId = option.id
                        if (optionId == question.attemptedOptionId) {
                            // Inside this branch question.answered is always false, so the matched
                            // option is explicitly flagged as incorrectly answered.
                            option.isCorrectAnswered = question.answered
                        }
                    }
                }
            }
        response
    }

    /**
     * Copies only errorCode, result, debugInfo and errorDescription from the raw profile result.
     * It substitutes "error" or "" when those are null. data is set only when a profile was
     * returned, so a failed fetch yields a model with null data.
     */
    override suspend fun viewStudentProfile(): BaseResultModel<StudentProfileViewDomain> {
        val resultModel = BaseResultModel<StudentProfileViewDomain>()
        val profile = getStudentProfile()
        resultModel.errorCode = profile.errorCode
        resultModel.result = profile.result ?: "error"
        resultModel.debugInfo = profile.debugInfo ?: ""
        resultModel.errorDescription = profile.errorDescription ?: ""
        profile.data?.let {
            resultModel.data = convertStudentProfileToDomain(it)
        }
        return resultModel
    }

    override suspend fun viewParentProfile(): BaseResultModel<ParentProfileViewDomain> {
        val resultModel = BaseResultModel<ParentProfileViewDomain>()
        val profile = getParentProfile()
        resultModel.errorCode = profile.errorCode
        resultModel.result = profile.result ?: "error"
        resultModel.debugInfo = profile.debugInfo ?: ""
        resultModel.errorDescription = profile.errorDescription ?: ""
        // Each child is converted with the same helper as the student view. As a result, every
        // child's number is the signed-in user's number, while each child's msisdn and avatar come
        // from its own record. The parent avatar is a fixed URL rather than one derived from the
        // profile.
        profile.data?.let { parentProfile ->
            resultModel.data = ParentProfileViewDomain(
                number = profileProxy.number,
                birthday = parentProfile.birthday,
                email = parentProfile.email,
                name = "${parentProfile.firstName} ${parentProfile.lastName}",
                avatar = "https://selfcare.example/customer/e-learning/profile/avatar/get?type=resource",
                uuid = parentProfile.uuid,
                children = parentProfile.children.map { convertStudentProfileToDomain(it) }
            )
        }
        return resultModel
    }

    /**
     * The display name joins first and last name with one space. The avatar URL is built from the
     * profile's msisdn, not from profileProxy.number.
     */
    private fun convertStudentProfileToDomain(profile: StudentProfileModel): StudentProfileViewDomain {
        return StudentProfileViewDomain(
            number = profileProxy.number,
            birthday = profile.birthday,
            className = profile.className,
            email = profile.email,
            name = "${profile.firstName} ${profile.lastName}",
            levelId = profile.levelId,
            levelName = profile.levelName,
            parentsCode = profile.parentsCode,
            avatar = ELearningApi.getStudentAvatarUrl(profile.msisdn),
            msisdn = profile.msisdn,
            uuid = profile.uuid,
        )
    }

    override suspend fun hasProfile(): BaseResultModel<Boolean> = executeQuery {
        api.hasProfile()
    }

    override suspend fun getStudentProfile(): BaseResultModel<StudentProfileModel> = executeQuery {
        api.getStudentProfile()
    }

    override suspend fun saveStudentProfile(arg: StudentProfileSaveArg): BaseResultModel<Boolean> = executeQuery {
        api.saveStudentProfile(arg)
    }

    override suspend fun getParentProfile(): BaseResultModel<ParentProfileModel> = executeQuery {
        api.getParentProfile()
    }

    override suspend fun saveParentProfile(arg: ParentProfileSaveArg): BaseResultModel<Boolean> = executeQuery {
        api.saveParentProfile(arg)
    }

    override suspend fun saveChild(arg: SaveChildArg): BaseResultModel<Boolean> = executeQuery {
        api.saveChild(arg)
    }

    override suspend fun updateParentProfile(arg: ParentProfileUpdateArg): BaseResultModel<Boolean> = executeQuery {
        api.updateParentProfile(arg)
    }

    override suspend fun updateAvatar(arg: ProfileAvatarUpdateArg): BaseResultModel<String> = executeQuery {
        api.updateAvatar(arg)
    }

    override suspend fun submitAnswer(arg: SubmitAnswerArg): BaseResultModel<AnswerModel> = executeQuery {
        api.submitAnswer(arg)
    }

    override suspend fun finishTest(arg: FinishTestArg): BaseResultModel<Boolean> = executeQuery {
        api.finishTest(arg)
    }

    override suspend fun startTest(arg: TestResultArg): BaseResultModel<Boolean> = executeQuery {
        api.startTest(arg)
    }

    override suspend fun testResult(arg: TestResultArg): BaseResultModel<TestResultModel> = executeQuery {
        api.testResult(arg)
    }

    override suspend fun testSummary(arg: TestSummaryArg): BaseResultModel<TestSummaryModel> = executeQuery {
        api.testSummary(arg)
    }

    override suspend fun overallTestSummary(arg: OverallTestSummaryArg): BaseResultModel<TestSummaryModel> = executeQuery {
        api.overallTestSummary(arg)
    }

    override suspend fun testParentSummary(arg: TestParentSummaryArg): BaseResultModel<TestSummaryModel> = executeQuery {
        api.testParentSummary(arg)
    }

    override suspend fun overallTestParentSummary(arg: OverallTestParentSummaryArg): BaseResultModel<TestSummaryModel> = executeQuery {
        api.overallTestParentSummary(arg)
    }

    override suspend fun getYearLessons(arg: YearExamsArg): BaseResultModel<List<PrevYearExamModel>> = executeQuery {
        api.getYearLessons(arg)
    }

    override suspend fun getPreviousYears(arg: PreviousYearExamArg): BaseResultModel<List<Int>> = executeQuery {
        api.getPreviousYears(arg)
    }

    /**
     * Looks up a cache file keyed by fileId with a .pdf extension and returns it without any
     * network call when it exists. Otherwise the exam arrives as a string in model.data.file,
     * which is written to disk as bytes. The returned model carries the File reference whether or
     * not anything was written, so a failed download returns a file that may not exist.
     */
    override suspend fun getPreviousYearExamFile(fileId: String): BaseResultModel<File> {
        val file = CachedDocumentsUtil.getFile(context, ".pdf", fileId)
        if (file.exists()) {
            return BaseResultModel(file)
        }
        val model = executeQuery {
            api.getPreviousYearExamFile(fileId)
        }
        model.data?.file?.let {
            file.writeBytes(it.toByteArray())
        }
        return model.copyWithData(file)
    }

    /**
     * Uses the same cache-first flow as the PDF variant, with an .mkv extension. It streams the
     * raw response body into the file instead of writing a string.
     */
    override suspend fun getPreviousYearExamVideo(fileId: String): BaseResultModel<File> {
        val file = CachedDocumentsUtil.getFile(context, ".mkv", fileId)
        if (file.exists()) {
            return BaseResultModel(file)
        }
        val model = executeQueryRaw {
            api.getPreviousYearExamVideo(fileId)
        }
        model.data?.let {
            CachedDocumentsUtil.copyStreamToFile(it, file)
        }
        return model.copyWithData(file)
    }

    /**
     * Always targets the single cache name "cached_video" and never checks whether it exists. Each
     * call therefore downloads again and overwrites the previously cached video.
     */
    override suspend fun getVideoFile(path: String): BaseResultModel<File> {
        val file = CachedDocumentsUtil.getFile(context, ".mkv", "cached_video")
        val model = executeQueryRaw {
            api.getVideo(path)
        }
        model.data?.let {
            CachedDocumentsUtil.copyStreamToFile(it, file)
        }
        return model.copyWithData(file)
    }

    override suspend fun getVideoUrl(uuid: String): BaseResultModel<String> = executeQuery {
        api.getVideoUrl(uuid)
    }

    override suspend fun askAssistant(question: String): BaseResultModel<String> = executeQuery {
        // The chat endpoint comes from a string resource rather than the API's base URL. The
        // question is sent as a MessageModel tagged SENT_BY_ME.
        api.askAssistant(context.getString(R.string.e_learning_chat_url), MessageModel(question, MessageModel.SENT_BY_ME))
    }

    override suspend fun getBooks(arg: PagingArg): BaseResultModel<List<BookModel>> = executeQuery {
        api.getBooks(arg)
    }

    /**
     * Returns the open byte stream directly; the caller must read and close it.
     */
    override suspend fun getLessonVideoFile(fileId: String): BaseResultModel<InputStream> = executeQueryRaw {
        api.getLessonVideoFile(fileId)
    }

    /**
     * Every failure becomes an empty BaseResultModel instead of an exception, except coroutine
     * cancellation. When the request itself throws, networkCode is left unset. A non-2xx reply or
     * a 2xx reply with no body still records the HTTP code; for example, a 404 gives an empty
     * model with networkCode 404.
     */
    private suspend fun <T> executeQuery(executor: suspend () -> Response<BaseResultModel<T>>): BaseResultModel<T> {
        val response = try {
            executor()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            return BaseResultModel()
        }
        // A second guard covers reading the body and status code, so a failure there also yields
        // an empty model.
        return try {
            val model = if (response.isSuccessful) {
                response.body() ?: BaseResultModel()
            } else {
                BaseResultModel()
            }
            model.networkCode = response.code()
            model
        } catch (e: Exception) {
            e.printStackTrace()
            BaseResultModel()
        }
    }

    /**
     * The API returns a bare ResponseBody, so no status code is available here. Retrofit throws
     * for non-2xx replies on such suspend calls, so any failure ends in the catch and returns a
     * model with null data and no networkCode.
     */
    private suspend fun executeQueryRaw(executor: suspend () -> ResponseBody): BaseResultModel<InputStream> {
        val resultModel = BaseResultModel<InputStream>()
        val body = try {
            executor()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            return resultModel
        }
        try {
            // A fixed 200 is recorded because reaching this point means the call returned a body.
            resultModel.networkCode = 200
            resultModel.data = body.byteStream()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return resultModel
    }

    /**
     * Paging is done by SQLite's "LIMIT offset, count", with start and length bound as strings.
     * For example, start 20 with length 10 returns rows 21 to 30. An empty table, or an offset
     * past the end, yields an empty list that is still reported as ok.
     */
    override suspend fun getDownloadedBooks(arg: PagingArg): BaseResultModel<List<BookModel>> {
        val cursor = db.select(
            "SELECT * FROM Book LIMIT ?, ?",
            arrayOf(arg.start.toString(), arg.length.toString()),
        )
        val list = mutableListOf<BookModel>()
        // use closes the cursor even if building a BookModel throws. A null cursor simply leaves
        // the list empty.
        cursor?.use {
            if (it.moveToFirst()) {
                do {
                    list.add(
                        BookModel(
                            it.getLong(it.getColumnIndex("id")),
                            it.getString(it.getColumnIndex("name")),
                            it.getLong(it.getColumnIndex("pages")),
                            it.getString(it.getColumnIndex("size")),
                            it.getString(it.getColumnIndex("uuid")),
                        )
                    )
                } while (it.moveToNext())
            }
        }
        val resultModel = BaseResultModel<List<BookModel>>()
        // The local read is labelled ok with code 200 so callers can handle it exactly like a
        // network page.
        resultModel.result = "ok"
        resultModel.networkCode = 200
        resultModel.data = list
        return resultModel
    }

    /**
     * replace inserts the row, or overwrites an existing row with the same key, so saving the same
     * book twice leaves a single entry.
     */
    override suspend fun saveBook(model: BookModel): BaseResultModel<Boolean> {
        val contentValue = ContentValues().apply {
            put("id", model.id)
            put("name", model.name)
            put("pages", model.pages)
            put("size", model.size)
            put("uuid", model.uuid)
        }
        // data is true only when the returned row id is positive. The result is still marked ok
        // with code 200 when it is not.
        val value = db.replace("Book", null, contentValue) > 0
        return BaseResultModel<Boolean>().apply {
            networkCode = 200
            result = "ok"
            data = value
        }
    }

    override suspend fun deleteNotification(arg: NotificationDelArg): BaseResultModel<Boolean> = executeQuery {
        api.deleteNotification(arg)
    }

    override suspend fun getNotifications(arg: PagingArg): BaseResultModel<List<NotificationModel>> = executeQuery {
        api.getNotifications(arg)
    }

    override suspend fun getOrdinaryPricePoint(): BaseResultModel<PriceAirtimeModel> = executeQuery {
        api.getOrdinaryPricePoints()
    }

    override suspend fun getWaafiPricePoints(): BaseResultModel<List<PriceEvcModel>> = executeQuery {
        api.getWaafiPricePoints()
    }

    /**
     * The SubscribeUserArg is forwarded unchanged to the EVC subscription endpoint despite the
     * parameter's name.
     */
    override suspend fun subscribeUserEvc(pricePointId: SubscribeUserArg): BaseResultModel<Boolean> = executeQuery {
        api.subscribeEvcUser(pricePointId)
    }

    /**
     * The ordinary subscription call takes no argument; the server decides from the authenticated
     * session.
     */
    override suspend fun subscribeUserOrdinary(): BaseResultModel<Boolean> = executeQuery {
        api.subscribeOrdinaryUser()
    }
}
