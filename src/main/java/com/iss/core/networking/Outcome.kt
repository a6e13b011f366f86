package com.iss.core.networking

/**
 * One event of a request: Progress when it starts, then Success with the answer or Failure with
 * the error.
 */
sealed class Outcome<T> {
    data class Progress<T>(var loading: Boolean) : Outcome<T>()
    data class Success<T>(var data: T) : Outcome<T>()
    data class Failure<T>(val e: Throwable) : Outcome<T>()
}
