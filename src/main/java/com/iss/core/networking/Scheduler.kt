package com.iss.core.networking

/**
 * Where requests run (io) and where their results are delivered (mainThread).
 */
interface Scheduler {
    fun mainThread(): io.reactivex.Scheduler
    fun io(): io.reactivex.Scheduler
}
