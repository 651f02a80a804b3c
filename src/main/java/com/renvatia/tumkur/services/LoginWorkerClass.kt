package com.renvatia.tumkur.services

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.pusher.WorkerTokenListener

/** Background work that waits on the login channel for the admin token when no foreground service may start. */
class LoginWorkerClass(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        connectLoginChannel { WorkerTokenListener(it, this, applicationContext) }
        return Result.success()
    }
}
