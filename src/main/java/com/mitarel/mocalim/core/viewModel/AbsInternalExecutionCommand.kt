/*
 * Serializable command contract that BaseViewModel attaches, runs and repeats through these hooks.
 */
package com.mitarel.mocalim.core.viewModel

import java.io.Serializable

abstract class AbsInternalExecutionCommand : Serializable
{
    internal abstract fun attachInternal(vm: BaseViewModel)
    internal abstract fun executeInternal()
    internal abstract fun repeatCommandInternal()
}
