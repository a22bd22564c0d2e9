/*
 * Queues chat message uploads in the background. Each start intent that carries a
 * MessageUploadModel under MESSAGE becomes a MessagePublisherTask, which runs on a cached thread
 * pool with the injected repository. onCreate must build the pool and inject mRepository before
 * any onStartCommand call can reach handleMessage. The service offers no binding, and onDestroy
 * stops the pool from taking new work.
 */
package com.garmerex.market.ui.chat

import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.mitarel.library.InjectorRepo
import com.garmerex.market.api.MyMarketRepository
import com.garmerex.market.di.MyMarketComponent
import com.garmerex.market.ui.chat.model.MessageUploadModel
import com.garmerex.market.ui.chat.task.MessagePublisherTask

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import javax.inject.Inject

class MessagePublisherService: Service() {

    companion object {
        const val MESSAGE = "MESSAGE"
    }

    @Inject
    protected lateinit var mRepository: MyMarketRepository

    private lateinit var mThreadPool: ExecutorService

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // A cached pool starts threads as they are needed, so several uploads can run at the same
        // time.
        mThreadPool = Executors.newCachedThreadPool()

        (InjectorRepo.getInstance().findInjector("com.garmerex.market.injector") as MyMarketComponent)
                .inject(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            // A null intent, or one without the MESSAGE extra, is ignored, and nothing is queued.
            it.getParcelableExtra<MessageUploadModel>(MESSAGE)?.let {
                handleMessage(it)
            }
        }
        // The base Service result is returned, so the platform's default restart behaviour
        // applies.
        return super.onStartCommand(intent, flags, startId)
    }

    private fun handleMessage(messageUploadModel: MessageUploadModel) {
        mThreadPool.submit(MessagePublisherTask(this, messageUploadModel, mRepository))
    }

    override fun onDestroy() {
        super.onDestroy()
        // shutdown lets tasks that were already submitted finish, but it does not wait for them.
        mThreadPool.shutdown()
    }
}
