package com.iss.core.networking

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Work on a background thread, results on Android's main thread.
 */
class AppScheduler : Scheduler {
    override fun mainThread(): io.reactivex.Scheduler = AndroidSchedulers.mainThread()
    override fun io(): io.reactivex.Scheduler = Schedulers.io()
}
