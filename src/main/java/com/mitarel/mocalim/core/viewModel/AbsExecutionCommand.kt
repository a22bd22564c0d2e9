/*
 * Typed base for BaseViewModel commands: attachInternal stores the view model as T, and the
 * internal hooks forward to execute and onRepeatCommand, which subclasses implement.
 */
package com.mitarel.mocalim.core.viewModel

import androidx.lifecycle.ViewModel

abstract class AbsExecutionCommand<T: ViewModel> : AbsInternalExecutionCommand()
{
    /**
     * Not serialized; after a restore it stays unset until BaseViewModel calls attachInternal
     * again.
     */
    @Transient
    protected lateinit var viewModel: T

    internal override fun attachInternal(vm: BaseViewModel)
    {
        try
        {
            @Suppress("UNCHECKED_CAST")
            val model = vm as T
            attach(model)
        }
        catch (e: ClassCastException)
        {
            throw IllegalArgumentException("This command doesn't belong to the model")
        }
        catch (e: Exception)
        {
            throw e
        }

    }

    private fun attach(vm: T)
    {
        viewModel = vm
    }

    internal override fun executeInternal()
    {
        execute()
    }

    internal override fun repeatCommandInternal()
    {
        onRepeatCommand()
    }

    abstract fun execute()

    /**
     * Does nothing by default; restartCommand calls it just before execute.
     */
    protected open fun onRepeatCommand()
    {

    }
}
