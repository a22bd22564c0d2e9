/*
 * Holds an editable student or parent profile and publishes every field, list and save outcome
 * through LiveData as DataState values tagged "LOADING", "SUCCESS", "ERROR", "FINISH" or
 * "CODE_NOT_FOUND". Loading runs in viewModelScope, switches to Dispatchers.IO for repository
 * calls and writes LiveData back on the main thread. Curriculum, level and class form a cascade:
 * choosing one clears the ones below it and queues a command that reloads the next list, and each
 * list load picks its first entry when the profile holds no choice yet. Saving first validates the
 * in-memory profile, then sends it, then uploads a locally picked avatar.
 */
package com.mitarel.mocalim.ui.profileEdit.viewModel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mitarel.mocalim.api.ELearningApi
import com.mitarel.mocalim.api.model.ClassModel
import com.mitarel.mocalim.api.model.CurriculumsModel
import com.mitarel.mocalim.api.model.LevelModel
import com.mitarel.mocalim.api.model.ParentProfileModel
import com.mitarel.mocalim.api.model.StudentProfileModel
import com.mitarel.mocalim.core.model.DataState
import com.mitarel.mocalim.core.viewModel.AbsExecutionCommand
import com.mitarel.mocalim.core.viewModel.BaseViewModel
import com.mitarel.mocalim.repository.ELearningRepository
import com.mitarel.status.ui.common.Utils
import com.mitarel.shirkadaapp.core.auth.ProfileProxy
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The constructor's context is only kept, and the nullable repository is called with ?. so a null
 * repository gives null results that the success checks treat as failures.
 */
open class ProfileEditViewModel(internal val repository: ELearningRepository?, internal val profileProxy: ProfileProxy, private val context: Context) : BaseViewModel() {
    /**
     * A non-null job marks the curriculum list as already requested, so loadCurriculum skips
     * unless forced.
     */
    private var jobLoadCurriculum: Job? = null
    /**
     * Plays the same role for loadLevels.
     */
    private var jobLoadLevels: Job? = null
    private var jobLoadClasses: Job? = null
    private var jobSaveProfile: Job? = null

    /**
     * Starts with zero ids and empty strings, and a zero curriculum, level or class id means "not
     * chosen". Both the auto-selection in the loaders and the field validation test for that zero.
     */
    var studentProfile = StudentProfileModel("", 0L, "", 0L, "", "", "", "", 0L, "", "", "", null, null)
    var parentProfile = ParentProfileModel("", emptyList(), "", "", "", null)

    /**
     * Holds either a remote URL set by the profile loaders or a local picked image path. The save
     * paths tell the two apart by whether the string contains "http", and only a local value is
     * uploaded.
     */
    var avatar : String = ""

    /**
     * Overwritten by every profile load and by the student save before the request is sent.
     */
    internal var msisdn : String = ""

    private val _curriculumn = MutableLiveData<DataState<List<CurriculumsModel>>>()
    val curriculum: LiveData<DataState<List<CurriculumsModel>>>
        get() = _curriculumn

    private val _levels = MutableLiveData<DataState<List<LevelModel>>>()
    val levels: LiveData<DataState<List<LevelModel>>>
        get() = _levels

    private val _classes = MutableLiveData<DataState<List<ClassModel>>>()
    val classes:
            LiveData<DataState<List<ClassModel>>>
        get() = _classes

    /**
     * Free-text fields use Option id 0 and carry the value in title.
     */
    private val _dateOfBirth = MutableLiveData<DataState<Option>>()
    val dateOfBirth : LiveData<DataState<Option>>
        get() = _dateOfBirth

    private val _name = MutableLiveData<DataState<Option>>()
    val name : LiveData<DataState<Option>>
        get() = _name

    private val _lastName = MutableLiveData<DataState<Option>>()
    val lastName : LiveData<DataState<Option>>
        get() = _lastName

    private val _curriculumSelection = MutableLiveData<DataState<Option>>()
    val curriculumSelection: LiveData<DataState<Option>>
        get() = _curriculumSelection

    private val _levelsSelection = MutableLiveData<DataState<Option>>()
    val levelsSelection: LiveData<DataState<Option>>
        get() = _levelsSelection

    private val _classSelection = MutableLiveData<DataState<Option>>()
    val classSelection: LiveData<DataState<Option>>
        get() = _classSelection

    private val _emailSelection = MutableLiveData<DataState<Option>>()
    val emailSelection : LiveData<DataState<Option>>
        get() = _emailSelection

    private val _parentCodeSelection = MutableLiveData<DataState<Option>>()
    val parentCodeSelection : LiveData<DataState<Option>>
        get() = _parentCodeSelection

    /**
     * Carries the list of error codes from the last validation. It is empty with "SUCCESS" and
     * non-empty with "ERROR".
     */
    private val _fieldState = MutableLiveData<DataState<List<String>>>()
    val fieldState : LiveData<DataState<List<String>>>
        get() = _fieldState

    /**
     * Moves from "LOADING" to either "FINISH" with the server result or "CODE_NOT_FOUND" with no
     * data.
     */
    private val _saveState = MutableLiveData<DataState<BaseResultModel<Boolean>>>()
    val saveState : LiveData<DataState<BaseResultModel<Boolean>>>
        get() = _saveState

    /**
     * Posted true whenever avatar is replaced by a remote URL, so observers know to reload the
     * image.
     */
    val refreshAvatar = MutableLiveData<Boolean>()

    /**
     * Runs on the first call or when forced. It publishes "LOADING", then always "FINISH" with a
     * list; any failed or null result gives an empty list rather than an error state.
     */
    fun loadCurriculum(force: Boolean = false) {
        if (force || jobLoadCurriculum == null) {
            jobLoadCurriculum = viewModelScope.launch {

                _curriculumn.value = DataState("LOADING", null)
                val result = withContext(Dispatchers.IO) { loadCurriculumServerData() }
                val list = ArrayList<CurriculumsModel>()
                if (result?.isSuccess == true && result.isSuccessFromServer) {
                    list.addAll(result.data ?: arrayOf())
                }

                // For example, with curriculumId null or 0 and a first entry of id 5,
                // setCurriculum(5, name) runs. That clears level and class and queues
                // LoadLevels(5, true). An existing choice is never overridden here.
                if ((studentProfile.curriculumId ?: 0L) == 0L && list.isNotEmpty()) {
                    setCurriculum(list[0].id, list[0].name ?: "")
                }

                _curriculumn.value = DataState("FINISH", list)
            }
        }
    }

    /**
     * Wraps loadLevels so it can be queued through the base view model's command mechanism.
     */
    class LoadLevels(private val curriculum: Long, private var force: Boolean = false) : AbsExecutionCommand<ProfileEditViewModel>() {
        /**
         * Once the command is repeated, every later execute forces a reload and bypasses the
         * jobLoadLevels guard.
         */
        override fun onRepeatCommand() {
            super.onRepeatCommand()
            force = true
        }

        override fun execute() {
            viewModel.loadLevels(curriculum, force)
        }
    }

    /**
     * Uses the same guard and state sequence as loadCurriculum, but the list comes back as a List
     * rather than an array.
     */
    fun loadLevels(curriculum: Long, force: Boolean = false) {
        if (force || jobLoadLevels == null) {
            jobLoadLevels = viewModelScope.launch {
                _levels.value = DataState("LOADING", null)
                val result = withContext(Dispatchers.IO) { loadLevelsServer(curriculum) }
                var list : List<LevelModel> = listOf()
                if (result?.isSuccess == true && result.isSuccessFromServer) {
                    list = result.data ?: listOf()
                }

                // Picks the first level only when none is stored. setLevel then queues the class
                // load for it.
                if (studentProfile.levelId == 0L && list.isNotEmpty()) {
                    setLevel(list[0].id, list[0].name ?: "")
                }

                _levels.value = DataState("FINISH", list)
            }
        }
    }

    /**
     * Queued by setLevel to fetch the classes of a newly chosen level.
     */
    class LoadClassesCommand(private val levelId: Long, private val force: Boolean = false) : AbsExecutionCommand<ProfileEditViewModel>() {
        override fun execute() {
            viewModel.loadClasses(levelId, force)
        }

    }

    /**
     * Starts a new load on every call and replaces jobLoadClasses with it.
     */
    fun loadClasses(levelId: Long, force: Boolean = false) {
        jobLoadClasses = viewModelScope.launch {
            _classes.value = DataState("LOADING", null)
            val result = withContext(Dispatchers.IO) { loadClassesServer(levelId) }
            var list : List<ClassModel> = listOf()
            if (result?.isSuccess == true && result.isSuccessFromServer) {
               list = result.data ?: listOf()
            }

            // Auto-selects the first class only when classId is still 0, for example after
            // setLevel reset it.
            if (studentProfile.classId == 0L && list.isNotEmpty()) {
                setClassId(list[0].id, list[0].name ?: "")
            }

            _classes.value = DataState("FINISH", list)
        }
    }

    class LoadStudentProfileCommand() : AbsExecutionCommand<ProfileEditViewModel>() {
        override fun execute() {
            viewModel.loadStudentProfile()
        }
    }

    /**
     * The has-profile check and the number load always run first. The full profile is fetched only
     * when the check succeeds on both flags. If any step fails, studentProfile keeps its current
     * value, and the fields below are published from that.
     */
    fun loadStudentProfile() {
        viewModelScope.launch {

            val hasProfile = withContext(Dispatchers.IO) { loadStudentProfileHasProfile() }

            msisdn = withContext(Dispatchers.IO) { loadStudentProfileNumber() }

            if (hasProfile?.isSuccess == true
                && hasProfile.isSuccessFromServer) {

                val resultModel = withContext(Dispatchers.IO) {
                    repository?.getStudentProfile()
                }

                if (resultModel?.isSuccess == true
                    && resultModel.isSuccessFromServer) {

                    resultModel.data?.let {

                        studentProfile = it
                    }
                }
            }

            // The avatar URL is built from msisdn only when the profile has a uuid, which a
            // default or failed profile lacks.
            if (!TextUtils.isEmpty(studentProfile.uuid)) {
                avatar = ELearningApi.getStudentAvatarUrl(studentProfile.msisdn)
                refreshAvatar.postValue(true)
            }

            if ((studentProfile.curriculumId ?: 0L) != 0L) {
                _curriculumSelection.value = DataState("SUCCESS", Option((studentProfile.curriculumId ?: 0L), studentProfile.curriculumName ?: ""))
            }

            // Forces a reload of the stored curriculum's levels so the list matches the level
            // already shown. The stored levelId is non-zero, so that load will not auto-select
            // over it.
            if (studentProfile.levelId != 0L) {
                _levelsSelection.value = DataState("SUCCESS", Option(studentProfile.levelId, studentProfile.levelName ?: ""))
                loadLevels(studentProfile.curriculumId ?: 0L, true)
            }

            // Reloads the stored level's classes for the same reason.
            if (studentProfile.classId != 0L) {
                _classSelection.value = DataState("SUCCESS", Option(studentProfile.classId, studentProfile.className ?: ""))
                loadClasses(studentProfile.levelId, true)
            }

            if (!TextUtils.isEmpty(studentProfile.email)) {
                _emailSelection.value = DataState("SUCCESS", Option(0L, studentProfile.email ?: ""))
            }

            if (!TextUtils.isEmpty(studentProfile.parentsCode)) {
                _parentCodeSelection.value = DataState("SUCCESS", Option(0L, studentProfile.parentsCode ?: ""))
            }

            _name.value = DataState("SUCCESS", Option(0L, studentProfile.firstName ?: ""))
            _lastName.value = DataState("SUCCESS", Option(0L, studentProfile.lastName ?: ""))
            if (!TextUtils.isEmpty(studentProfile.birthday)) {
                // Converts the server date string into the edit format shown to the user.
                _dateOfBirth.value = DataState("SUCCESS", Option(0L, Utils.convertDateToEditStr(Utils.convertServerStrToDate(studentProfile.birthday ?: ""))))
            }

            // Runs last so the auto-select inside it sees the loaded curriculumId. Without force,
            // it does nothing once a curriculum load has started.
            loadCurriculum(false)
        }
    }

    class LoadParentProfile : AbsExecutionCommand<ProfileEditViewModel>() {
        override fun execute() {
            viewModel.loadParentProfile()
        }
    }

    /**
     * Follows the same order as loadStudentProfile but has no curriculum, level, class or
     * parent-code fields.
     */
    fun loadParentProfile() {
        viewModelScope.launch {

            val hasProfile = withContext(Dispatchers.IO) { loadParentProfileHasProfile() }

            msisdn = withContext(Dispatchers.IO) { loadParentProfileNumber() }

            if (hasProfile?.isSuccess == true
                && hasProfile.isSuccessFromServer) {

                val resultModel = withContext(Dispatchers.IO) {
                    repository?.getParentProfile()
                }

                if (resultModel?.isSuccess == true
                    && resultModel.isSuccessFromServer) {

                    resultModel.data?.let {

                       parentProfile = it
                    }
                }
            }

            if (!TextUtils.isEmpty(parentProfile.uuid)) {
                // A fixed remote address. It contains "http", so runUpdateParentProfile does not
                // re-upload it.
                avatar = "https://selfcare.example/portal/customer/e-learning/profile/avatar/get?type=resource"
                refreshAvatar.postValue(true)
            }

            if (!TextUtils.isEmpty(parentProfile.email)) {
                _emailSelection.value = DataState("SUCCESS", Option(0L, parentProfile.email ?: ""))
            }

            _name.value = DataState("SUCCESS", Option(0L, parentProfile.firstName ?: ""))
            _lastName.value = DataState("SUCCESS", Option(0L, parentProfile.lastName ?: ""))
            if (!TextUtils.isEmpty(parentProfile.birthday)) {
                _dateOfBirth.value = DataState("SUCCESS", Option(0L, Utils.convertDateToEditStr(Utils.convertServerStrToDate(parentProfile.birthday ?: ""))))
            }
        }
    }

    /**
     * Changes only the model; no LiveData is updated, and validation happens at save time.
     */
    fun saveName(name: String, isParent: Boolean = false) {
       if (isParent) {
           parentProfile.firstName = name
       } else {
           studentProfile.firstName = name
       }
    }

    fun saveLastName(lastName: String, isParent: Boolean = false) {
        if (isParent) {
            parentProfile.lastName = lastName
        } else {
            studentProfile.lastName = lastName
        }
    }

    fun saveReferralCode(code: String?) {
        // An empty or null code is stored as null.
        studentProfile.referralCode = if (code.isNullOrEmpty()) null else code
    }

    /**
     * Example: (2010, 3, 7) builds "07-03-2010". The model stores that date re-formatted by
     * Utils.convertDateToStr, while the LiveData shows the padded string itself. monthOfYear is
     * written exactly as received.
     */
    fun saveDateOfBirth(year: Int, monthOfYear: Int, dayOfMonth: Int, isParent: Boolean = false) {
        val day = if (dayOfMonth < 10) "0$dayOfMonth" else "$dayOfMonth"

        val month = if (monthOfYear < 10) "0$monthOfYear" else "$monthOfYear"

        val birthdayStr = "$day-$month-$year"
        val date = Utils.convertDateStrToDate(birthdayStr)
        if (isParent) {
            parentProfile.birthday = Utils.convertDateToStr(date)
        } else {
            studentProfile.birthday = Utils.convertDateToStr(date)
        }
        _dateOfBirth.value = DataState("SUCCESS", Option(0L, birthdayStr))
    }

    /**
     * Always publishes the selection, but resets only when the id differs. For example, moving
     * from curriculum 5 to 8 clears level and class in both the model and LiveData, then queues a
     * forced LoadLevels(8). Choosing 5 again leaves everything below it intact.
     */
    fun setCurriculum(id: Long, title: String) {
        _curriculumSelection.value = DataState("SUCCESS", Option(id, title))
        if ((studentProfile.curriculumId ?: 0L) != id) {
            studentProfile.curriculumId = id
            studentProfile.curriculumName = title

            _classSelection.value = DataState("SUCCESS", Option(0L, ""))
            _levelsSelection.value = DataState("SUCCESS", Option(0L, ""))
            studentProfile.levelId = 0L
            studentProfile.levelName = ""
            studentProfile.classId = 0L
            studentProfile.className = ""
            queueCommand(LoadLevels(id, true))
        }
    }

    /**
     * Works the same way as setCurriculum one step lower. An id of -1 still clears the class but
     * queues no class load.
     */
    fun setLevel(id: Long, title: String) {
        _levelsSelection.value = DataState("SUCCESS", Option(id, title))
        if (studentProfile.levelId != id) {

            studentProfile.levelId = id
            studentProfile.levelName = title
            _classSelection.value = DataState("SUCCESS", Option(0L, ""))
            studentProfile.classId = 0L
            studentProfile.className = ""
            if (id != -1L)
                queueCommand(LoadClassesCommand(id, true))
        }
    }

    /**
     * The last step of the cascade, so it sets the class and nothing else.
     */
    fun setClassId(id: Long, title: String) {
        _classSelection.value = DataState("SUCCESS", Option(id, title))
        studentProfile.classId = id
        studentProfile.className = title
    }

    /**
     * The address is stored unchecked; the format is checked only by the validation methods.
     */
    fun setEmail(email: String, isParent: Boolean = false) {
        if (isParent) {
            parentProfile.email = email
        } else {
            studentProfile.email = email
        }
    }

    class SaveStudentCommand : AbsExecutionCommand<ProfileEditViewModel>() {
        override fun execute() {
            viewModel.saveStudent()
        }
    }

    /**
     * Passes its optional code through to updateParent unchanged.
     */
    class UpdateParentCommand(private val firstParentsCode: String? = null) : AbsExecutionCommand<ProfileEditViewModel>() {
        override fun execute() {
            viewModel.updateParent(firstParentsCode)
        }
    }

    /**
     * Sends the profile only when validation finds no errors; otherwise it publishes the error
     * codes and makes no request.
     */
    fun saveStudent() {
        val list = studentFieldErrors()

        if (list.isEmpty()) {
            _fieldState.value = DataState("SUCCESS", list)
            runSaveStudentProfile()
        } else {
            _fieldState.value = DataState("ERROR", list)
        }
    }

    /**
     * The codes of the student fields that fail the rules; the registration steps check them too.
     */
    fun studentFieldErrors(): List<String> {
        // Requires at least one character on each side of an @, so "a@b" passes, "@b" and "a@"
        // fail, and "a@b@c" passes.
        val pattern = Pattern.compile("^(.+)@(.+)\$")

        val list = arrayListOf<String>()

        // Length 0 gives EMPTY and length 1 gives LENGTH. Two or more characters pass, and a null
        // name matches neither branch, so it adds no error.
        when (studentProfile.firstName?.length) {
            0 -> {
                list.add("FIRST_NAME_EMPTY")
            }
            1 -> {
                list.add("FIRST_NAME_LENGTH")
            }
        }

        when (studentProfile.lastName?.length) {
            0 -> {
                list.add("LAST_NAME_EMPTY")
            }
            1 -> {
                list.add("LAST_NAME_LENGTH")
            }
        }

        if ((studentProfile.curriculumId ?: 0L) == 0L) {
            list.add("CURRICULUM_EMPTY")
        }

        if (studentProfile.levelId == 0L) {
            list.add("LEVEL_EMPTY")
        }

        if (studentProfile.classId == 0L) {
            list.add("CLASS_EMPTY")
        }

        // An empty email gives only EMAIL_EMPTY. A null email skips the first branch and fails the
        // match on "", so it gives EMAIL_WRONG_FORMAT.
        val matcher = pattern.matcher(studentProfile.email ?: "")
        when {
            studentProfile.email?.isEmpty() == true -> {
                list.add("EMAIL_EMPTY")
            }
            !matcher.matches() -> {
                list.add("EMAIL_WRONG_FORMAT")
            }
        }

        if (TextUtils.isEmpty(studentProfile.birthday)) {
            list.add("BIRTH_DAY_EMPTY")
        }

        return list
    }

    /**
     * The number is reloaded on the IO thread just before saveStudentProfile, so the save uses a
     * fresh msisdn.
     */
    private fun runSaveStudentProfile() {
        jobSaveProfile = viewModelScope.launch {
            _saveState.value = DataState("LOADING", null)
            val result = withContext(Dispatchers.IO) {
                msisdn = loadStudentProfileNumber()
                saveStudentProfile()
            }

            // A local (non-http) avatar was picked and still has to be uploaded
            if (avatar.isNotEmpty() && !avatar.contains("http")) {
                // The avatar upload runs after the profile save, whatever its result. An
                // unreadable image becomes "" and is still passed on.
                val uri = Uri.parse(avatar)
                val bitmap = prepareScaledBitmap(uri)
                withContext(Dispatchers.IO) { updateStudentAvatar(bitmap) }
            }

            // Error code 134 maps to "CODE_NOT_FOUND". Any other result, including null, is
            // published as "FINISH", and the two checks exclude each other, so exactly one final
            // state is set.
            if (result?.errorCode == 134) {
                _saveState.value = DataState("CODE_NOT_FOUND", null)
            }

            if (result?.errorCode != 134) {
                _saveState.value = DataState("FINISH", result)
            }
        }
    }

    /**
     * Applies the same name, email and birthday rules as studentFieldErrors, without curriculum,
     * level or class. It publishes to the same fieldState.
     */
    fun updateParent(firstParentsCode: String? = null) {
        val pattern = Pattern.compile("^(.+)@(.+)\$")
        val list = arrayListOf<String>()

        when (parentProfile.firstName?.length) {
            0 -> {
                list.add("FIRST_NAME_EMPTY")
            }
            1 -> {
                list.add("FIRST_NAME_LENGTH")
            }
        }

        when (parentProfile.lastName?.length) {
            0 -> {
                list.add("LAST_NAME_EMPTY")
            }
            1 -> {
                list.add("LAST_NAME_LENGTH")
            }
        }

        val matcher = pattern.matcher(parentProfile.email ?: "")
        when {
            parentProfile.email?.isEmpty() == true -> {
                list.add("EMAIL_EMPTY")
            }
            !matcher.matches() -> {
                list.add("EMAIL_WRONG_FORMAT")
            }
        }

        if (TextUtils.isEmpty(parentProfile.birthday)) {
            list.add("BIRTH_DAY_EMPTY")
        }

        if (list.isEmpty()) {
            _fieldState.value = DataState("SUCCESS", list)
            runUpdateParentProfile(firstParentsCode)
        } else {
            _fieldState.value = DataState("ERROR", list)
        }
    }

    /**
     * Unlike the student path, no error code is singled out: the result always ends as "FINISH".
     */
    private fun runUpdateParentProfile(firstParentsCode: String?) {
        jobSaveProfile = viewModelScope.launch {
            _saveState.value = DataState("LOADING", null)
            val result = withContext(Dispatchers.IO) { saveParentProfile(firstParentsCode) }

            if (avatar.isNotEmpty() && !avatar.contains("http")) {
                val uri = Uri.parse(avatar)
                val bitmap = prepareScaledBitmap(uri)
                withContext(Dispatchers.IO) { updateParentAvatar(bitmap) }
            }

            _saveState.value = DataState("FINISH", result)
        }
    }

    // Decodes the image file scaled down to about 128px and returns it as a Base64 PNG, or "" on failure
    private fun prepareScaledBitmap(uri: Uri): String {
        // Any exception, including a Uri without a path hitting !!, lands in the outer catch and
        // returns "".
        try {
            var encoded: String

            val options = BitmapFactory.Options()
            // The first pass reads only the dimensions into options without allocating pixels. The
            // stream is then closed and reopened because that pass has consumed it.
            options.inJustDecodeBounds = true
            var fileInputStream = FileInputStream(File(uri.path!!))
            BitmapFactory.decodeStream(fileInputStream, null, options)
            fileInputStream.close()

            // With the bounds known, the factory for the real decode is chosen against a 128 by
            // 128 target.
            options.inSampleSize = calculateInSampleSize(options, 128, 128)

            options.inJustDecodeBounds = false

            options.outHeight = 128
            options.outWidth = 128

            fileInputStream = FileInputStream(File(uri.path!!))
            val finalScaledBitmap = BitmapFactory.decodeStream(fileInputStream, null, options)
            fileInputStream.close()

            val outputStream = ByteArrayOutputStream()
            // PNG is lossless, so the quality value 100 has no effect on the output.
            finalScaledBitmap?.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            // NO_WRAP keeps the Base64 text on one line without line breaks.
            encoded = Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP)
            try {
                // Frees the bitmap's pixel memory once its bytes are encoded. A failure here is
                // only logged and does not lose the encoded result.
                finalScaledBitmap?.recycle()
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
            return encoded

        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * Returns 1 when both sides already fit the requested size; otherwise it returns the smaller
     * of the two rounded size ratios. Example: 1000 wide by 600 high against 128 gives
     * round(600/128 = 4.69) = 5 and round(1000/128 = 7.81) = 8, so 5.
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        // Raw height and width of image
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {

            val halfHeight = Math.round(height.toFloat() / reqHeight.toFloat())
            val halfWidth = Math.round(width.toFloat() / reqWidth.toFloat())

            // Use the smaller of the two rounded ratios
            inSampleSize =if (halfHeight<halfWidth) halfHeight else halfWidth
        }

        return inSampleSize
    }

    /**
     * Pairs an id with a display title. Free-text fields use id 0, and a cleared selection is
     * Option(0, "").
     */
    data class Option(val id: Long, val title: String)
}
