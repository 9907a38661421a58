/*
 * Gson model of a filter response: the JSON "data" key fills filterList, while message and status
 * may be null.
 */
package com.example.timewarpscan.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AppFilters(
    @SerializedName("data")
    val filterList: List<SingleFilter>,
    @SerializedName("message")
    val message: String?,
    @SerializedName("status")
    val status: String?
)
