/*
 * Holds the chat history and reports each request's progress through answer, which moves from
 * LOADING to FINISH once per question. ask appends the question at once and runs the repository
 * call on the IO dispatcher. Back on the main thread, it appends a bot reply only when both
 * success flags hold and the data is non-null, and then posts FINISH. Observers therefore find
 * messages already updated when FINISH arrives. On failure no bot entry is added, and the failed
 * result travels in the FINISH state.
 */
package com.mitarel.mocalim.ui.chatgpt.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.mitarel.mocalim.api.model.MessageModel
import com.mitarel.mocalim.core.model.DataState
import com.mitarel.mocalim.core.viewModel.BaseViewModel
import com.mitarel.mocalim.repository.ELearningRepository
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The conversation with the chat assistant: each question joins it as sent by the user, and the
 * assistant's answer as sent by the bot.
 */
class GptViewModel(private val repository: ELearningRepository) : BaseViewModel() {

    /**
     * Changed directly by ask rather than through LiveData, so the FINISH value of answer is the
     * signal that the list has grown.
     */
    val messages = mutableListOf<MessageModel>()

    private val _answer = MutableLiveData<DataState<BaseResultModel<String>>>()
    val answer: LiveData<DataState<BaseResultModel<String>>> = _answer

    fun ask(question: String) {
        messages.add(MessageModel(question, MessageModel.SENT_BY_ME))
        viewModelScope.launch {
            // Set through value rather than postValue, which is allowed because viewModelScope
            // runs its coroutines on the main thread.
            _answer.value = DataState("LOADING", null)
            val result = withContext(Dispatchers.IO) { repository.askAssistant(question) }
            if (result.isSuccess && result.isSuccessFromServer) {
                result.data?.let { messages.add(MessageModel(it, MessageModel.SENT_BY_BOT)) }
            }
            _answer.value = DataState("FINISH", result)
        }
    }

    class Producer(private val repository: ELearningRepository) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Accepts GptViewModel or any supertype of it, such as ViewModel itself, and throws
            // for any other class.
            if (!modelClass.isAssignableFrom(GptViewModel::class.java))
                throw IllegalArgumentException("Unknown ViewModel class")
            @Suppress("UNCHECKED_CAST")
            return GptViewModel(repository) as T
        }
    }
}
