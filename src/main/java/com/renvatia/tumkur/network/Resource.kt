package com.renvatia.tumkur.network

/** Outcome of a server call: the value read, or why there is none. */
sealed class Resource<out T> {
    class Success<out T>(val value: T) : Resource<T>()

    class Failure(val message: String?) : Resource<Nothing>()
}
