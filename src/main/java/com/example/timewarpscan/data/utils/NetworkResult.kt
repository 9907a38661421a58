package com.example.timewarpscan.data.utils

import androidx.annotation.Keep

/**
 * Being sealed, its subclasses must share this package and module.
 */
@Keep
sealed class NetworkResult<out T> {
    /** Nothing requested yet. */
    object Idle : NetworkResult<Nothing>()

    object Loading : NetworkResult<Nothing>()

    data class Success<out T>(val data: T) : NetworkResult<T>()

    data class Error(val error: Throwable?) : NetworkResult<Nothing>()

    /** The device was offline, so no request was made. */
    object NetworkUnavailable : NetworkResult<Nothing>()
}
