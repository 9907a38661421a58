package com.example.timewarpscan.data.utils

import androidx.annotation.Keep

/**
 * Being sealed, its subclasses must share this package and module.
 */
@Keep
sealed class NetworkResult<T>
