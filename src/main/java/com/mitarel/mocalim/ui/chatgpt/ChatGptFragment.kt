package com.mitarel.mocalim.ui.chatgpt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.mitarel.mocalim.R
import com.mitarel.mocalim.api.model.MessageModel
import com.mitarel.mocalim.core.ViewModelToolbarFragment
import com.mitarel.mocalim.databinding.FrgChatGptBinding
import com.mitarel.mocalim.ui.chatgpt.adapter.MessageAdapter
import com.mitarel.mocalim.ui.chatgpt.viewModel.GptViewModel

/**
 * The chat screen: typed messages join the conversation as sent by the user. The area has no
 * service that answers them.
 */
class ChatGptFragment : ViewModelToolbarFragment<GptViewModel>() {

    private lateinit var binding: FrgChatGptBinding
    private val messages = mutableListOf<MessageModel>()

    override fun getViewModelClass() = GptViewModel::class.java

    override fun getFactory(): ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()

    override fun onCreateFragmentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FrgChatGptBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle(R.string.e_learning_chat_title)
        val adapter = MessageAdapter(messages)
        binding.recyclerView.layoutManager = LinearLayoutManager(context).apply { stackFromEnd = true }
        binding.recyclerView.adapter = adapter
        binding.sendBtn.setOnClickListener {
            val text = binding.messageEditText.text.toString().trim()
            if (text.isEmpty()) return@setOnClickListener
            messages.add(MessageModel(text, MessageModel.SENT_BY_ME))
            adapter.notifyItemInserted(messages.size - 1)
            binding.recyclerView.scrollToPosition(messages.size - 1)
            binding.messageEditText.setText("")
            binding.welcomeText.visibility = View.GONE
        }
    }
}
