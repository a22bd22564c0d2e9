package com.mitarel.mocalim.ui.chatgpt.viewModel

import com.mitarel.mocalim.core.viewModel.BaseViewModel

/**
 * Adds nothing to BaseViewModel, so all of its behaviour is inherited.
 */
class GptViewModel : BaseViewModel() {
}
