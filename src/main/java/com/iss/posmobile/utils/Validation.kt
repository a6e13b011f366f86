/*
 * Provides an RxJava transformer that trims each emitted string and passes it on only if it
 * matches Android's email pattern. A non-matching value becomes an error, which ends the stream.
 */
package com.iss.posmobile.utils

import android.util.Patterns
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import java.util.NoSuchElementException

class Validation {
    fun verifyEmailPattern(): ObservableTransformer<String, String> {
        return ObservableTransformer { observable ->
            observable.flatMap { it ->
                Observable.just(it)
                        .map { it.trim() }
                        .filter { Patterns.EMAIL_ADDRESS.matcher(it).matches() }
                        .singleOrError()
                        .onErrorResumeNext { error ->
                            if (error is NoSuchElementException)
                                // filter empties the one-item stream on no match, so singleOrError
                                // raises NoSuchElementException, mapped here to a readable
                                // message.
                                Single.error(Exception("Email not valid"))
                            else
                                Single.error(error)
                        }.toObservable()
            }
        }
    }
}
