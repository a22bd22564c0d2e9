/*
 * Keeps one command per class name, runs each command as soon as it is queued, and lets the most
 * recently queued one be run again. The command map and the stack of their keys are saved into and
 * restored from a Bundle, and restored commands are attached to this view model again.
 * onActivityCreated has to run first, because until then both collections are null and
 * queueCommand only attaches and executes the command.
 */
package com.mitarel.mocalim.core.viewModel

import android.os.Bundle

import androidx.lifecycle.ViewModel

import java.util.HashMap
import java.util.Stack

open class BaseViewModel : ViewModel()
{
    companion object
    {
        const val BUNDLE_COMMAND_MAP = "BUNDLE_COMMAND_MAP"
        const val BUNDLE_COMMAND_QUEUE = "BUNDLE_COMMAND_QUEUE"
        const val STATE_LOADING_CONTENT = "STATE_LOADING_CONTENT"
        const val STATE_SHOW_CONTENT = "STATE_SHOW_CONTENT"
        const val STATE_SHOW_EMPTY = "STATE_SHOW_EMPTY"
    }

    /**
     * Keyed by the command's class name, so a new instance replaces an older one of the same
     * class.
     */
    private var map: HashMap<String, AbsInternalExecutionCommand>? = null
    private var commandQueue: Stack<String>? = null


    open fun onActivityCreated(savedState: Bundle?)
    {
        val commandHashMap = savedState?.getSerializable(BUNDLE_COMMAND_MAP)

        map = when (commandHashMap)
        {
            is HashMap<*,*> ->
            {

                commandHashMap as HashMap<String,AbsInternalExecutionCommand>

            }
            else -> null

        }

        val commandQueue1 = savedState?.getSerializable(BUNDLE_COMMAND_QUEUE)

        commandQueue = when (commandQueue1)
        {
            is Stack<*> -> commandQueue1 as Stack<String>
            else -> null
        }

        map = map ?: HashMap()
        commandQueue = commandQueue ?: Stack()

        map?.values?.forEach {

                // Needed because a command's view model field is not serialized and comes back
                // unset.
                it.attachInternal(this)
        }
    }

    open fun onSaveInstanceState(savedState: Bundle?)
    {
        savedState?.putSerializable(BUNDLE_COMMAND_MAP, map)
        savedState?.putSerializable(BUNDLE_COMMAND_QUEUE, commandQueue)
    }

    fun queueCommand(command: AbsInternalExecutionCommand)
    {
        val key = command.javaClass.name

        // Removing the old key first moves a requeued class to the top instead of listing it
        // twice.
        if (commandQueue?.contains(key) == true)
        {
            commandQueue?.remove(key)
        }



        commandQueue?.add(key)
        map?.put(key, command)
        command.attachInternal(this)
        command.executeInternal()
    }

    fun getTotalCommands() = map?.size ?: 0

    fun restartCommand()
    {
        if (commandQueue != null && !commandQueue!!.isEmpty())
        {
            // The top of the stack is the command queued last.
            val commandKey = commandQueue?.peek()
            if (commandKey != null)
            {
                map?.get(commandKey)?.repeatCommandInternal()
                map?.get(commandKey)?.executeInternal()
            }
        }
    }
}
