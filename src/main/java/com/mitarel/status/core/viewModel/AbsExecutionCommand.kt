/*
 * Typed base for the commands that BaseViewModel runs. The internal hooks forward to the
 * subclass's execute and onRepeatCommand, and attachInternal stores the typed viewModel that they
 * read.
 */
package com.mitarel.status.core.viewModel

import androidx.lifecycle.ViewModel

abstract class AbsExecutionCommand<T : ViewModel> : AbsInternalExecutionCommand() {

    /**
     * This field is skipped on serialization, so after a restore it is set again through
     * attachInternal.
     */
    @Transient
    protected lateinit var viewModel:T

    private fun attach(vm: T){
        viewModel = vm
    }

    internal final override fun attachInternal(vm: BaseViewModel) {
        try {
            attach(vm as T)
        } catch (e:ClassCastException){
            throw IllegalArgumentException("This command doesn't belong to the model")
        } catch (e:Exception){
            throw e
        }
    }

    abstract fun execute()
    internal final override fun executeInternal() {
        execute()
    }

    protected open fun onRepeatCommand(){}

    internal final override fun repeatCommandInternal() {
        onRepeatCommand()
    }
}
