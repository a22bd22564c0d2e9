/*
 * Typed command base that binds a command to its view model and forwards the internal execute and
 * repeat hooks to subclass methods. The view model field is transient, so it stays unset after
 * deserialization until attachInternal runs again.
 */
package com.mitarel.crbtaapp.core.viewModel

import androidx.lifecycle.ViewModel

abstract class AbsExecutionCommand<T : ViewModel> : AbsInternalExecutionCommand() {

    @Transient
    protected lateinit var viewModel: T

    internal override fun attachInternal(vm: BaseViewModel) {
        try {
            attach(vm as T)
        } catch (e: ClassCastException) {
            throw IllegalArgumentException("This command doesn't belong to the model")
        } catch (e: Exception) {
            throw e
        }
    }

    internal override fun executeInternal() {
        execute()
    }

    internal override fun repeatCommandInternal() {
        onRepeatCommand()
    }

    abstract fun execute()
    protected open fun onRepeatCommand() {}

    private fun attach(vm: T) {
        viewModel = vm
    }
}
