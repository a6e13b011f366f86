/*
 * Lets a repository push request states into a PublishSubject of Outcome, run a Single's work on
 * the Scheduler's io while delivering results on mainThread, and turn an Observable into a
 * LiveData whose subscription is kept in a CompositeDisposable.
 */
package com.iss.core.extensions

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.iss.core.networking.Outcome
import com.iss.core.networking.Scheduler
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

fun <T> PublishSubject<Outcome<T>>.loading(isLoading: Boolean) {
    onNext(Outcome.Progress(isLoading))
}

fun <T> PublishSubject<Outcome<T>>.success(t: T) {
    onNext(Outcome.Success(t))
}

fun <T> PublishSubject<Outcome<T>>.failed(e: Throwable) {
    onNext(Outcome.Failure(e))
}

/**
 * subscribeOn sets where the upstream work runs, and observeOn moves the results downstream of it.
 * With a Scheduler whose methods return the same thread, both steps stay synchronous.
 */
fun <T> Single<T>.performOnBackOutOnMain(scheduler: Scheduler): Single<T> =
    subscribeOn(scheduler.io()).observeOn(scheduler.mainThread())

fun Disposable.addTo(compositeDisposable: CompositeDisposable) {
    compositeDisposable.add(this)
}

/**
 * Hands every event on to a LiveData; the events arrive on the main thread.
 */
fun <T> Observable<T>.toLiveData(compositeDisposable: CompositeDisposable): LiveData<T> {
    val data = MutableLiveData<T>()
    // Setting value directly needs the main thread. Clearing the composite disposable stops
    // further updates, but the last value stays in the LiveData.
    subscribe { data.value = it }.addTo(compositeDisposable)
    return data
}
