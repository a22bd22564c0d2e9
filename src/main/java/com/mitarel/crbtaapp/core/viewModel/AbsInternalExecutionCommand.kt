/*
 * Serializable command contract whose module-internal hooks BaseViewModel calls to attach, run and
 * repeat commands.
 */
package com.mitarel.crbtaapp.core.viewModel

import java.io.Serializable

abstract class AbsInternalExecutionCommand : Serializable {
    internal abstract fun attachInternal(vm: BaseViewModel)
    internal abstract fun executeInternal()
    internal abstract fun repeatCommandInternal()
}
