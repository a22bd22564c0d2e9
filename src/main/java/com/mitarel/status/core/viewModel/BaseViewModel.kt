/*
 * Stores one command per class name, runs each command when it is queued, and can rerun the most
 * recently queued one. Commands and their order are saved to a Bundle and restored from it.
 * onActivityCreated must run first, or queued commands run without being recorded.
 */
package com.mitarel.status.core.viewModel

import android.os.Bundle

import androidx.lifecycle.ViewModel

import java.util.ArrayList
import java.util.HashMap
import java.util.Stack

open class BaseViewModel: ViewModel() {

    companion object {
        const val STATE_LOADING_CONTENT = "STATE_LOADING_CONTENT"
        const val STATE_SHOW_CONTENT = "STATE_SHOW_CONTENT"
        const val STATE_SHOW_EMPTY = "STATE_SHOW_EMPTY"
        const val BUNDLE_COMMAND_MAP = "BUNDLE_COMMAND_MAP"
        const val BUNDLE_COMMAND_QUEUE = "BUNDLE_COMMAND_QUEUE"
    }

    /**
     * Keyed by command class name, so a new command of the same class replaces the old one.
     */
    private var map: HashMap<String, AbsInternalExecutionCommand>? = null
    /**
     * Holds class names in queue order, with the top entry being the last one queued.
     */
    private var commandQueue:Stack<String>? = null

    open fun onActivityCreated(savedState: Bundle?){
        map = savedState?.getSerializable(BUNDLE_COMMAND_MAP) as HashMap<String, AbsInternalExecutionCommand>?

        val retrievedQueue = savedState?.getSerializable(BUNDLE_COMMAND_QUEUE) as List<String>?
        commandQueue = Stack()
        // Restored names seed the stack in their saved order; with no saved state the stack starts
        // empty.
        commandQueue?.addAll(retrievedQueue?: ArrayList())

        map = map ?: HashMap<String, AbsInternalExecutionCommand>()
        commandQueue = commandQueue ?: Stack()

        // Restored commands have lost their transient viewModel, so each one is attached to this
        // instance again.
        map?.values?.forEach { command->
            command.attachInternal(this)
        }
    }


    open fun onSaveInstanceState(savedState: Bundle?){
        savedState?.putSerializable(BUNDLE_COMMAND_MAP,map)
        savedState?.putSerializable(BUNDLE_COMMAND_QUEUE,commandQueue)
    }


    // Moves the command to the top of the queue, then attaches and runs it
    fun queueCommand(command: AbsInternalExecutionCommand){
        // Removing the name first keeps each name once: queuing A, B, A leaves [B, A].
        if(commandQueue?.contains(command::class.java.name) == true){
            commandQueue?.remove(command::class.java.name)
        }
        commandQueue?.add(command::class.java.name)

        map?.put(command::class.java.name,command)
        command.attachInternal(this)
        command.executeInternal()
    }

    fun getTotalCommands():Int = map?.size?: 0

    fun restartCommand(){
        // Calls onRepeatCommand on the last-queued command, then runs execute on it again.
        if(commandQueue.isNullOrEmpty()) return
        val current = commandQueue?.peek()
        current?.apply {
            val command = map?.get(current)
            command?.repeatCommandInternal()
            command?.executeInternal()
        }
    }

}
