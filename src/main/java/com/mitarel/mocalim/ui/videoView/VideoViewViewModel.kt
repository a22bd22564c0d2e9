/*
 * Turns a video identifier into something playable on the IO dispatcher. The repository's link is
 * tried first, and only a null link falls back to fetching a file. Each result is posted to its
 * own LiveData because it comes off the main thread.
 */
package com.mitarel.mocalim.ui.videoView

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mitarel.library.InjectorRepo
import com.mitarel.mocalim.di.ELearningSubComponent
import com.mitarel.mocalim.repository.ELearningRepository
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoViewViewModel : ViewModel() {

    @Inject
    lateinit var eLearningRepository: ELearningRepository
    val videoUrlLiveData = MutableLiveData<String>()
    val videoFileLiveData = MutableLiveData<File>()

    /**
     * Injection in init sets the repository before getVideoUrl can run; the cast assumes the
     * registered injector is an ELearningSubComponent.
     */
    init {
        (InjectorRepo.getInstance().findInjector("com.mitarel.mocalim") as ELearningSubComponent)
            .inject(this)
    }

    fun getVideoUrl(uuid: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val linkResource = eLearningRepository.getVideoUrl(uuid)
            val link = linkResource.data
            if (link != null)
                videoUrlLiveData.postValue(link)
            else {
                downloadVideoFile(uuid)
            }
        }
    }

    private fun downloadVideoFile(path: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val fileResource = eLearningRepository.getVideoFile(path)
            val file = fileResource.data
            // A null file is dropped, so neither LiveData changes.
            if (file != null) {
                videoFileLiveData.postValue(file)
            }
        }
    }
}
