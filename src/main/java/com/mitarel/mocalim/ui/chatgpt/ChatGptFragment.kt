/*
 * Runs the chat screen over the view model's messages list, which a MessageAdapter built once from
 * viewModel.messages draws and which notifyDataSetChanged redraws after each change. Send trims
 * the typed text, drops it when empty, hands it to viewModel.ask, redraws at once and clears the
 * box. The answer LiveData redraws again when a finished result succeeds both locally and on the
 * server, and passes any other finished result to onLoadDataFinished. When the screen is rebuilt
 * and messages is not empty, they are shown at once and the welcome text is hidden.
 */
package com.mitarel.mocalim.ui.chatgpt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.mitarel.mocalim.R
import com.mitarel.mocalim.core.ViewModelToolbarFragment
import com.mitarel.mocalim.databinding.FrgChatGptBinding
import com.mitarel.mocalim.ui.chatgpt.adapter.MessageAdapter
import com.mitarel.mocalim.ui.chatgpt.viewModel.GptViewModel

/**
 * The chat screen: a typed message joins the conversation as sent by the user and goes to the chat
 * assistant, whose answer joins it as sent by the bot.
 */
class ChatGptFragment : ViewModelToolbarFragment<GptViewModel>() {

    private lateinit var binding: FrgChatGptBinding

    override fun getViewModelClass() = GptViewModel::class.java

    override fun getFactory(): ViewModelProvider.Factory = GptViewModel.Producer(repository)

    override fun onCreateFragmentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FrgChatGptBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle(R.string.e_learning_chat_title)
        val adapter = MessageAdapter(viewModel.messages)
        // stackFromEnd keeps the rows against the bottom edge, so a short conversation sits just
        // above the input.
        binding.recyclerView.layoutManager = LinearLayoutManager(context).apply { stackFromEnd = true }
        binding.recyclerView.adapter = adapter
        binding.sendBtn.setOnClickListener {
            val text = binding.messageEditText.text.toString().trim()
            if (text.isEmpty()) return@setOnClickListener
            viewModel.ask(text)
            // Redrawn right after ask so that whatever ask has added to messages is shown before
            // the answer arrives.
            showMessages(adapter)
            binding.messageEditText.setText("")
        }
        viewModel.answer.observe(viewLifecycleOwner) { state ->
            if (state.state != "FINISH") return@observe
            val result = state.data ?: return@observe
            if (result.isSuccess && result.isSuccessFromServer) showMessages(adapter)
            else onLoadDataFinished(null, result)
        }
        if (viewModel.messages.isNotEmpty()) showMessages(adapter)
    }

    private fun showMessages(adapter: MessageAdapter) {
        adapter.notifyDataSetChanged()
        // Scrolls to the newest row: with 5 messages, to position 4.
        binding.recyclerView.scrollToPosition(viewModel.messages.size - 1)
        binding.welcomeText.visibility = View.GONE
    }
}
