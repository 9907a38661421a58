/*
 * Pairs a device manufacturer with an exposure value; neither may be null.
 */
package com.example.timewarpscan.models

import androidx.annotation.Keep

@Keep
data class BlackListDevice(
    val manufacturer: String,
    val exposure: Double
)
