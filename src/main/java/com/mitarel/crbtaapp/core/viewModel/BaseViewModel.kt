/*
 * Keeps commands keyed by class name, so at most one per type, plus a stack of those names ordered
 * by when each was last queued. onActivityCreated must run first: it restores both from the bundle
 * or creates them empty, then reattaches every restored command, because a command's view model
 * reference is not serialized. queueCommand stores, attaches and runs a command at once, and
 * restartCommand repeats and reruns the most recently queued one.
 */
package com.mitarel.crbtaapp.core.viewModel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import java.io.Serializable
import java.util.HashMap
import java.util.Stack

open class BaseViewModel : ViewModel() {

    companion object {
        const val BUNDLE_COMMAND_MAP = "BUNDLE_COMMAND_MAP"
        const val BUNDLE_COMMAND_QUEUE = "BUNDLE_COMMAND_QUEUE"
    }

    private var map: HashMap<String, AbsInternalExecutionCommand>? = null
    private var commandQueue: Stack<String>? = null

    open fun onActivityCreated(savedState: Bundle?) {
        map = savedState?.getSerializable(BUNDLE_COMMAND_MAP) as? HashMap<String, AbsInternalExecutionCommand>
        commandQueue = savedState?.getSerializable(BUNDLE_COMMAND_QUEUE) as? Stack<String>
        map = map ?: HashMap()
        commandQueue = commandQueue ?: Stack()

        map?.apply {
            for (command in values) {
                command.attachInternal(this@BaseViewModel)
            }
        }
    }

    open fun onSaveInstanceState(savedState: Bundle?) {
        savedState?.putSerializable(BUNDLE_COMMAND_MAP, map as Serializable?)
        savedState?.putSerializable(BUNDLE_COMMAND_QUEUE, commandQueue as Serializable?)
    }

    fun queueCommand(command: AbsInternalExecutionCommand) {
        // Moves an existing name to the top: queueing A, B, then A again leaves the stack as [B,
        // A], so restartCommand peeks A.
        if (commandQueue?.contains(command.javaClass.name) == true) {
            commandQueue?.remove(command.javaClass.name)
        }
        commandQueue?.add(command.javaClass.name)
        map?.put(command.javaClass.name, command)
        command.apply {
            attachInternal(this@BaseViewModel)
            executeInternal()
        }
    }

    val totalCommands: Int
        get() = map?.size ?: 0

    fun restartCommand() {
        if (commandQueue.isNullOrEmpty()) return
        val command = map?.get(commandQueue?.peek())
        command?.apply {
            repeatCommandInternal()
            executeInternal()
        }
    }
}
