package com.garmerex.market.counter

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService

/**
 * [JobService] to perform the Counter refetch in the background.
 */
class CounterJobService : JobService() {
    override fun onStartJob(jobParameters: JobParameters?): Boolean {
        // Work is handed to CountingMessageJobService under work id 1, so this job is done.
        JobIntentService.enqueueWork(this,
                CountingMessageJobService::class.java, 1,
                Intent(this, CountingMessageJobService::class.java))
        return false
    }

    override fun onStopJob(jobParameters: JobParameters?): Boolean {
        return false
    }

    companion object {
        fun startRefresh(context: Context) {
            val jobScheduler = context.getSystemService(JOB_SCHEDULER_SERVICE) as JobScheduler
            val mComponentJobService = ComponentName(context, CounterJobService::class.java)
            // The job id is fixed per class, so scheduling again replaces a pending refresh instead of
            // adding another.
            val jobBuilder = JobInfo.Builder(CounterJobService::class.java.name.hashCode(), mComponentJobService)
            // Earliest start is 5 * 1000 = 5000 ms after scheduling, and only on an unmetered
            // network.
            jobBuilder.setMinimumLatency((5 * 1000).toLong())
            jobBuilder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED)
            jobScheduler.schedule(jobBuilder.build())
        }
    }
}
