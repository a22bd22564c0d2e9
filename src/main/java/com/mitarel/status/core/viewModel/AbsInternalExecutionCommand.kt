/*
 * Serializable contract that BaseViewModel uses to attach, run and repeat any stored command.
 */
package com.mitarel.status.core.viewModel

import java.io.Serializable

abstract class AbsInternalExecutionCommand : Serializable {
    internal abstract fun attachInternal(vm: BaseViewModel)
    internal abstract fun executeInternal()
    internal abstract fun repeatCommandInternal()
}
